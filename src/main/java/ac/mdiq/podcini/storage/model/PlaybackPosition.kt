/*
 * Defines a Realm type registered in the database with only an id key.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmObject
import io.github.xilinjia.krdb.types.annotations.PrimaryKey

class PlaybackPosition : RealmObject {
    @PrimaryKey
    var id: Long = 0L
}
