/*
 * Wraps an upstream flow so each collected value passes through a collector that keeps only
 * FeedUpdatingEvent events; upstream must be non-null.
 */
package ac.mdiq.podcini.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SyncServiceWaitForDownloadServiceCompletedFilter2<T>(private val upstream: Flow<T?>?) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) {
        upstream!!.collect(SyncServiceWaitForDownloadServiceCompletedFilter2Collector(collector))
    }
}
