package ac.mdiq.podcini.utils

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

sealed class FlowEvent {
    /** Posted sticky when feed updates start (isRunning) and when they end; nothing in the app updates feeds yet. */
    data class FeedUpdatingEvent(val isRunning: Boolean) : FlowEvent()
}

object EventFlow {
    /** Replays the last posted event to each new collector. */
    val stickyEvents = MutableSharedFlow<FlowEvent>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
