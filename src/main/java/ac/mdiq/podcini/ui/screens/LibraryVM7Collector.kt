/*
 * Forwards downlaodedSortIndex from each received SubscriptionsPrefs to the wrapped Int collector,
 * one emission per value.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.SubscriptionsPrefs

import kotlinx.coroutines.flow.FlowCollector

class LibraryVM7Collector(private val collector: FlowCollector<Int>) : FlowCollector<SubscriptionsPrefs> {
    override suspend fun emit(value: SubscriptionsPrefs) {
        collector.emit(value.downlaodedSortIndex)
    }
}
