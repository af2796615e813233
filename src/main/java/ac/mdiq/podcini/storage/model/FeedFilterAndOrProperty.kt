/*
 * Exposes Feed.filterAndOr as a mutable property reference whose getter descriptor returns
 * java.lang.String.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedFilterAndOrProperty : MutablePropertyReference1Impl(Feed::class.java, "filterAndOr", "getFilterAndOr()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).filterAndOr
    }

    /**
     * The String cast rejects null and non-string values by throwing rather than storing them.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).filterAndOr = value as String
    }

    companion object {
        @JvmField
        val INSTANCE = FeedFilterAndOrProperty()
    }
}
