/*
 * Maps a SubscriptionsPrefs flow to its ratingCodeSet values: collecting wraps the downstream
 * collector in LibraryVM6Collector, so each upstream emission forwards one set.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.SubscriptionsPrefs

import io.github.xilinjia.krdb.types.RealmSet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LibraryVM6Flow(private val flow: Flow<SubscriptionsPrefs>) : Flow<RealmSet<*>> {
    override suspend fun collect(collector: FlowCollector<RealmSet<*>>) {
        flow.collect(LibraryVM6Collector(collector))
    }
}
