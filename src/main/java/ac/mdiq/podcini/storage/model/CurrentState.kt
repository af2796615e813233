/*
 * Persists, as a Realm object keyed by id, which media is current and whether it is video.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmObject
import io.github.xilinjia.krdb.types.annotations.PrimaryKey

class CurrentState: RealmObject {
    /**
     * The primary key must be unique, so each id value maps to at most one stored state.
     */
    @PrimaryKey
    var id: Long = 0L

    var curMediaId: Long = 0L
    var curIsVideo: Boolean = false

    companion object {
        const val SPEED_USE_GLOBAL = -1f
    }
}
