package ac.mdiq.podcini.storage.model

import ac.mdiq.podcini.storage.specs.EpisodeSortOrder
import io.github.xilinjia.krdb.ext.realmListOf
import io.github.xilinjia.krdb.types.RealmList
import io.github.xilinjia.krdb.types.RealmObject
import io.github.xilinjia.krdb.types.annotations.PrimaryKey

/**
 * A queue; its episodes are the QueueEntry rows with this queueId. No top-level declarations here:
 * the facade name PlayQueueKt belongs to PlayQueueKt.kt.
 */
class PlayQueue : RealmObject {
    @PrimaryKey
    var id: Long = 0L

    var name: String = ""
    var identity: String = ""
    var updated: Long = 0L
    var scrollPosition: Int = 0
    var autoDownloadEpisodes: Boolean = false
    var launchAutoEQDlWhenEmpty: Boolean = false
    var autoSort: Boolean = false
    var isLocked: Boolean = false
    var playInSequence: Boolean = true
    var enqueueLocation: Int = 0
    var binLimit: Int = 0
    var idsBinList: RealmList<Long> = realmListOf()
    var sortOrderCode: Int = EpisodeSortOrder.DATE_DESC.code

    /** Stored as sortOrderCode. */
    var sortOrder: EpisodeSortOrder
        get() = EpisodeSortOrder.fromCode(sortOrderCode)
        set(value) { sortOrderCode = value.code }
}
