/*
 * Unwraps each queue-entry results change into its current result list and emits that to the
 * wrapped collector, so consumers receive the list without change details.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.QueueEntry
import io.github.xilinjia.krdb.notifications.ResultsChange
import io.github.xilinjia.krdb.query.RealmResults
import kotlinx.coroutines.flow.FlowCollector

class QueueEntriesRealmCollector(private val downstream: FlowCollector<RealmResults<QueueEntry>>) : FlowCollector<ResultsChange<QueueEntry>> {
    override suspend fun emit(value: ResultsChange<QueueEntry>) {
        downstream.emit(value.list)
    }
}
