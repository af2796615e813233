/*
 * Passes each ResultsChange's result list to the wrapped downstream collector.
 */
package ac.mdiq.podcini.ui.screens

import io.github.xilinjia.krdb.notifications.ResultsChange

import kotlinx.coroutines.flow.FlowCollector

class RealmFeedsMapCollector1(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a ResultsChange throws ClassCastException here.
        val feeds = (value as ResultsChange<*>).list
        downstream.emit(feeds)
    }
}
