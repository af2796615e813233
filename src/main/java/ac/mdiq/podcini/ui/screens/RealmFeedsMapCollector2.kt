/*
 * Forwards each ResultsChange's list downstream, the same as RealmFeedsMapCollector1 but inlined.
 */
package ac.mdiq.podcini.ui.screens

import io.github.xilinjia.krdb.notifications.ResultsChange

import kotlinx.coroutines.flow.FlowCollector

class RealmFeedsMapCollector2(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a ResultsChange fails the cast.
        downstream.emit((value as ResultsChange<*>).list)
    }
}
