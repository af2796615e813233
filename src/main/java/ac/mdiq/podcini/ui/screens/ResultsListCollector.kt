/*
 * Forwards each value downstream as the list of a ResultsChange; any other value makes the cast
 * throw.
 */
package ac.mdiq.podcini.ui.screens

import io.github.xilinjia.krdb.notifications.ResultsChange
import kotlinx.coroutines.flow.FlowCollector

class ResultsListCollector<T>(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit((value as ResultsChange<*>).list)
    }
}
