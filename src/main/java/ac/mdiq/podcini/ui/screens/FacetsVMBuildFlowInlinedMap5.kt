/*
 * Unwraps each upstream result change into its list, unsorted; each collect call starts a fresh
 * upstream collection.
 */
package ac.mdiq.podcini.ui.screens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FacetsVMBuildFlowInlinedMap5(private val upstream: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FacetsVMBuildFlowInlinedMap5Collector(collector))
    }
}
