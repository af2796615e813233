/*
 * Exposes PlayQueue.autoSort as a mutable property reference whose get and set cast the untyped
 * receiver to PlayQueue.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PlayQueueAutoSortProperty : MutablePropertyReference1Impl(PlayQueue::class.java, "autoSort", "getAutoSort()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as PlayQueue).autoSort
    /**
     * The value must be a Boolean; anything else throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?)  { (receiver as PlayQueue).autoSort = value as Boolean }
}
