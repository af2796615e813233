/*
 * A cold flow: each collect subscribes upstream anew and emits every ResultsChange's list through
 * RealmFeedsMapCollector2.
 */
package ac.mdiq.podcini.ui.screens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RealmFeedsFlow2(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(downstream: FlowCollector<Any?>) {
        upstream.collect(RealmFeedsMapCollector2(downstream))
    }
}
