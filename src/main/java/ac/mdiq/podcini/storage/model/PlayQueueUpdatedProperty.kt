/*
 * Provides reflection-style access to a PlayQueue's updated Long.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PlayQueueUpdatedProperty : MutablePropertyReference1Impl(PlayQueue::class.java, "updated", "getUpdated()J", 0) {
    override fun get(receiver: Any?): Any? = (receiver as PlayQueue).updated
    /**
     * Any Number is widened or narrowed to Long, so an Int 5 stores 5L.
     */
    override fun set(receiver: Any?, value: Any?)  { (receiver as PlayQueue).updated = (value as Number).toLong() }
}
