/*
 * Exposes PlayQueue.sortOrderCode as a mutable property reference for untyped get and set calls.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PlayQueueSortOrderCodeProperty : MutablePropertyReference1Impl(PlayQueue::class.java, "sortOrderCode", "getSortOrderCode()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as PlayQueue).sortOrderCode
    /**
     * Any Number is converted with toInt, so a Long 7L stores 7.
     */
    override fun set(receiver: Any?, value: Any?)  { (receiver as PlayQueue).sortOrderCode = (value as Number).toInt() }
}
