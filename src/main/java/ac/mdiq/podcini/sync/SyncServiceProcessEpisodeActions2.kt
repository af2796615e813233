/*
 * Removes the updated episodes from the currently active queue first, then stores each one through
 * upsert with an empty block.
 */
package ac.mdiq.podcini.sync

import ac.mdiq.podcini.playback.actQueueFlow
import ac.mdiq.podcini.storage.database.removeFromQueue
import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.Episode

suspend fun processEpisodeActions2(updatedItems: List<Episode>) {
    removeFromQueue(actQueueFlow.value, updatedItems)
    for (episode in updatedItems) {
        upsert(episode) {}
    }
}
