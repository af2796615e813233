/*
 * Adapts a collector of RealmSet values so it can receive SubscriptionsPrefs, passing on each
 * received value's ratingCodeSet.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.SubscriptionsPrefs

import io.github.xilinjia.krdb.types.RealmSet

import kotlinx.coroutines.flow.FlowCollector

class LibraryVM6Collector(private val collector: FlowCollector<RealmSet<*>>) : FlowCollector<SubscriptionsPrefs> {
    override suspend fun emit(value: SubscriptionsPrefs) {
        collector.emit(value.ratingCodeSet)
    }
}
