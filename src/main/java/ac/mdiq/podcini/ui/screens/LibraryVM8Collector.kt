/*
 * Passes each received SubscriptionsPrefs's commentedSortIndex to the wrapped Int collector, so
 * downstream sees only that index.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.SubscriptionsPrefs

import kotlinx.coroutines.flow.FlowCollector

class LibraryVM8Collector(private val collector: FlowCollector<Int>) : FlowCollector<SubscriptionsPrefs> {
    override suspend fun emit(value: SubscriptionsPrefs) {
        collector.emit(value.commentedSortIndex)
    }
}
