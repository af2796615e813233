/*
 * Passes each result change's list downstream in its given order, with no sorting step.
 */
package ac.mdiq.podcini.ui.screens

import io.github.xilinjia.krdb.notifications.ResultsChange

import kotlinx.coroutines.flow.FlowCollector

class FacetsVMBuildFlowInlinedMap6Collector<T>(private val downstream: FlowCollector<Any?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other value type makes this cast throw ClassCastException, which ends the
        // collection.
        val list = (value as ResultsChange<*>).list
        val out = downstream
        out.emit(list)
    }
}
