/*
 * Exposes Feed.sortInfo as a mutable property reference with a String-returning getter.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedSortInfoProperty : MutablePropertyReference1Impl(Feed::class.java, "sortInfo", "getSortInfo()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).sortInfo
    }

    /**
     * Requires a non-null String; any other value throws before assignment.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).sortInfo = value as String
    }

    companion object {
        @JvmField
        val INSTANCE = FeedSortInfoProperty()
    }
}
