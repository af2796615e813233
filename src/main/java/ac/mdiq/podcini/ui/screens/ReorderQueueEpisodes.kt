/*
 * Saves a sort order on the current queue, sorts that queue's episodes to match and persists the
 * result alongside the existing queue entries. A null order means DATE_DESC, both in the stored
 * setting and in the actual sort.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.persistOrdered
import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.PlayQueue
import ac.mdiq.podcini.storage.model.QueueEntry
import ac.mdiq.podcini.storage.specs.EpisodeSortOrder

import androidx.compose.runtime.State

suspend fun reorderQueueEpisodes(
    order: EpisodeSortOrder?,
    curQueue: State<PlayQueue>,
    episodes: State<List<Episode>>,
    queueEntries: State<List<QueueEntry>>
) {
    upsert(curQueue.value) { it.sortOrder = order ?: EpisodeSortOrder.DATE_DESC }
    val mutable = episodes.value.toMutableList()
    // The sort runs on a fresh mutable copy, so the list held in the episodes state is not
    // reordered in place.
    EpisodeSortOrder.reorderWith(mutable, order ?: EpisodeSortOrder.DATE_DESC)
    persistOrdered(mutable, queueEntries.value)
}
