package ac.mdiq.podcini.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only FeedUpdatingEvent events of the upstream flow.
 */
internal class SyncServiceWaitForDownloadServiceCompletedFilter1<T>(private val upstream: Flow<T?>?) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) {
        // upstream must be non-null, or collect throws before anything is emitted. Each collect
        // wraps the given collector anew.
        upstream!!.collect(SyncServiceWaitForDownloadServiceCompletedFilter1Collector(collector))
    }
}
