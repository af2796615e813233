/*
 * Forwards the current result list of each queue-entry results change to a wrapped collector,
 * dropping the other change details.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.QueueEntry
import io.github.xilinjia.krdb.notifications.ResultsChange
import io.github.xilinjia.krdb.query.RealmResults
import kotlinx.coroutines.flow.FlowCollector

class EpisodesSortedRealmCollector(private val downstream: FlowCollector<RealmResults<QueueEntry>>) : FlowCollector<ResultsChange<QueueEntry>> {
    @Suppress("RedundantSuspendModifier")
    override suspend fun emit(value: ResultsChange<QueueEntry>) {
        // Passed through unchanged, without mapping to ids.
        downstream.emit(value.list)
    }
}
