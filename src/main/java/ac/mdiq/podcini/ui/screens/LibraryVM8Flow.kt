/*
 * Exposes a SubscriptionsPrefs flow as commentedSortIndex values; each collect call wraps its
 * collector in LibraryVM8Collector, which does the mapping.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.SubscriptionsPrefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LibraryVM8Flow(private val flow: Flow<SubscriptionsPrefs>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(LibraryVM8Collector(collector))
    }
}
