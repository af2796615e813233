package ac.mdiq.podcini.utils

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

sealed class FlowEvent {
    /** Posted sticky when feed updates start (isRunning) and when they end. */
    data class FeedUpdatingEvent(val isRunning: Boolean) : FlowEvent()
}

object EventFlow {
    private val _stickyEvents = MutableSharedFlow<FlowEvent>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Replays the last posted event to each new collector. */
    val stickyEvents: SharedFlow<FlowEvent> = _stickyEvents.asSharedFlow()

    fun postStickyEvent(event: FlowEvent) {
        _stickyEvents.tryEmit(event)
    }
}
