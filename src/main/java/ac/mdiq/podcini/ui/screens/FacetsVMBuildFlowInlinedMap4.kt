/*
 * Each collect subscribes upstream anew, and every result change reaches the collector as a list
 * copy reordered by vm's sort order.
 */
package ac.mdiq.podcini.ui.screens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FacetsVMBuildFlowInlinedMap4(private val upstream: Flow<Any?>, private val vm: FacetsVM) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FacetsVMBuildFlowInlinedMap4Collector(collector, vm))
    }
}
