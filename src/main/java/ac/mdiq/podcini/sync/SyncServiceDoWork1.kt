/*
 * Continuation for SyncService.doWork that holds two spill slots, a state label and the last
 * result; resuming stores the result and calls doWork again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SyncServiceDoWork1(private val service: SyncService, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    var spill0: Any? = null
    var spill1: Any? = null
    var label: Int = 0
    var result: Result<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit but keeps the low bits, so label 1 becomes -2147483647.
        label = label or Int.Companion.MIN_VALUE
        // Re-enters doWork with this continuation to resume the suspended state machine
        @Suppress("UNCHECKED_CAST")
        return (SyncService::doWork as (SyncService, Continuation<Any?>) -> Any?)(service, this)
    }
}
