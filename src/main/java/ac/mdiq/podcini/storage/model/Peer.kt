/*
 * Peer details stored embedded inside an owning Realm object rather than as a standalone record.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.EmbeddedRealmObject
import io.github.xilinjia.krdb.types.annotations.Index

class Peer : EmbeddedRealmObject {
    /**
     * Indexed to speed up queries that filter by id.
     */
    @Index
    var id: Long = 0L
    var uid: String = ""
    var name: String = ""
    var nickname: String = ""
}
