/*
 * Turns each queue-entry results change into its episode ids and forwards them downstream.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.QueueEntry
import io.github.xilinjia.krdb.notifications.ResultsChange
import kotlinx.coroutines.flow.FlowCollector

class EpisodesSortedIdsCollector(private val downstream: FlowCollector<List<Long>>) : FlowCollector<ResultsChange<QueueEntry>> {
    @Suppress("RedundantSuspendModifier")
    override suspend fun emit(value: ResultsChange<QueueEntry>) {
        // Id order matches the results; empty results emit an empty list.
        downstream.emit(value.list.map { it.episodeId })
    }
}
