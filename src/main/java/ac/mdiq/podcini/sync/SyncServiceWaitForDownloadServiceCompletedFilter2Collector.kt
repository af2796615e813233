/*
 * Passes a value downstream only when it is a FeedUpdatingEvent; null and other values are
 * silently dropped, and downstream must be non-null.
 */
package ac.mdiq.podcini.sync

import ac.mdiq.podcini.utils.FlowEvent

import kotlinx.coroutines.flow.FlowCollector

internal class SyncServiceWaitForDownloadServiceCompletedFilter2Collector<T>(private val downstream: FlowCollector<T?>?) :
    FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        if (value is FlowEvent.FeedUpdatingEvent) downstream!!.emit(value)
    }
}
