/*
 * Wraps an upstream flow of result changes so each one is emitted as a list sorted by the view
 * model's sort order.
 */
package ac.mdiq.podcini.ui.screens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FacetsVMBuildFlowInlinedMap3(private val upstream: Flow<Any?>, private val vm: FacetsVM) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FacetsVMBuildFlowInlinedMap4Collector(collector, vm))
    }
}
