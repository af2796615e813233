/*
 * Re-collects the source on every collect, handing each ResultsChange's list downstream through
 * ResultsListCollector.
 */
package ac.mdiq.podcini.ui.screens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultsListFlow(private val sourceFlow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        sourceFlow.collect(ResultsListCollector<Any>(collector))
    }
}
