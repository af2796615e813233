/*
 * Exposes a flow of queue-entry results changes as a flow of result lists; each collect subscribes
 * upstream anew and routes every change through EpisodesSortedRealmCollector.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.QueueEntry
import io.github.xilinjia.krdb.notifications.ResultsChange
import io.github.xilinjia.krdb.query.RealmResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EpisodesSortedRealmFlow(private val upstream: Flow<ResultsChange<QueueEntry>>) : Flow<RealmResults<QueueEntry>> {
    override suspend fun collect(collector: FlowCollector<RealmResults<QueueEntry>>) {
        upstream.collect(EpisodesSortedRealmCollector(collector))
    }
}
