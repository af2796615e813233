/*
 * Wraps an upstream flow so that collecting it emits each ResultsChange's list through
 * RealmFeedsMapCollector1.
 */
package ac.mdiq.podcini.ui.screens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RealmFeedsFlow1(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(downstream: FlowCollector<Any?>) {
        upstream.collect(RealmFeedsMapCollector1(downstream))
    }
}
