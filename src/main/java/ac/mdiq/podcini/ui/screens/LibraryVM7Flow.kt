/*
 * Exposes a SubscriptionsPrefs flow as a flow of downlaodedSortIndex values by routing each
 * collection through LibraryVM7Collector.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.SubscriptionsPrefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LibraryVM7Flow(private val flow: Flow<SubscriptionsPrefs>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(LibraryVM7Collector(collector))
    }
}
