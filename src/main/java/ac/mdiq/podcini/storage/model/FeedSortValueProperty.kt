/*
 * Exposes Feed.sortValue as a mutable property reference backed by a long getter.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedSortValueProperty : MutablePropertyReference1Impl(Feed::class.java, "sortValue", "getSortValue()J", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).sortValue
    }

    /**
     * Converts any Number via toLong, so an Int 42 stores 42L and 3.8 stores 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).sortValue = (value as Number).toLong()
    }

    companion object {
        @JvmField
        val INSTANCE = FeedSortValueProperty()
    }
}
