/*
 * Wraps PlayQueue.enqueueLocation in a mutable property reference for code that reads and writes
 * properties without static types.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PlayQueueEnqueueLocationProperty : MutablePropertyReference1Impl(PlayQueue::class.java, "enqueueLocation", "getEnqueueLocation()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as PlayQueue).enqueueLocation
    /**
     * Any Number type is accepted and converted with toInt, so a Short 2 is stored as 2.
     */
    override fun set(receiver: Any?, value: Any?)  { (receiver as PlayQueue).enqueueLocation = (value as Number).toInt() }
}
