package ac.mdiq.podcini.ui.screens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects the source, passing every value through a ResultsListCollector.
 */
class QueueEntriesMapFlow(private val sourceFlow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        sourceFlow.collect(ResultsListCollector<Any>(collector))
    }
}
