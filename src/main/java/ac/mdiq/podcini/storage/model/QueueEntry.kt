package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmObject
import io.github.xilinjia.krdb.types.annotations.Index
import io.github.xilinjia.krdb.types.annotations.PrimaryKey

/**
 * One episode in one queue; position orders the entries of a queue from 0.
 */
class QueueEntry : RealmObject {
    @PrimaryKey
    var id: Long = 0L

    @Index
    var queueId: Long = 0L
    var episodeId: Long = 0L
    var position: Int = 0
}
