/*
 * Exposes Feed.sortOrderCode as a mutable property reference, reachable through the static
 * INSTANCE field.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedSortOrderCodeProperty : MutablePropertyReference1Impl(Feed::class.java, "sortOrderCode", "getSortOrderCode()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).sortOrderCode
    }

    /**
     * Narrows any Number with toInt, so 7L stores 7.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).sortOrderCode = (value as Number).toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = FeedSortOrderCodeProperty()
    }
}
