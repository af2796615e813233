/*
 * Wraps a flow of queue-entry results changes as a flow of episode-id lists, mapping each change
 * through EpisodesSortedIdsCollector.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.QueueEntry
import io.github.xilinjia.krdb.notifications.ResultsChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EpisodesSortedIdsFlow(private val upstream: Flow<ResultsChange<QueueEntry>>) : Flow<List<Long>> {
    override suspend fun collect(collector: FlowCollector<List<Long>>) {
        upstream.collect(EpisodesSortedIdsCollector(collector))
    }
}
