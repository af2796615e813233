package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.QueueEntry
import io.github.xilinjia.krdb.notifications.ResultsChange

/**
 * A queue's entries in position order with the change of the episodes they refer to.
 */
class EpisodeSortTriple(val entries: List<QueueEntry>, val episodesChange: Any?) {
    /** The episodes in the order of the entries; entries whose episode is not stored are skipped. */
    fun episodesInOrder(): List<Episode> {
        val byId = (episodesChange as ResultsChange<*>).list.associateBy { (it as Episode).id }
        return entries.mapNotNull { byId[it.episodeId] as Episode? }
    }
}
