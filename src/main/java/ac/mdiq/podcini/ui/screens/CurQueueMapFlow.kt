package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.PlayQueue
import io.github.xilinjia.krdb.notifications.SingleQueryChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect maps the source's changes to the queue they hold (null while none is stored).
 */
class CurQueueMapFlow(private val sourceFlow: Flow<SingleQueryChange<PlayQueue>>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        sourceFlow.collect { collector.emit(it.obj) }
    }
}
