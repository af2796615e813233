/*
 * Exposes Feed.filterString as a mutable property reference; get returns the property value
 * unchanged.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedFilterStringProperty : MutablePropertyReference1Impl(Feed::class.java, "filterString", "getFilterString()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).filterString
    }

    /**
     * Only a String passes the cast; a number such as 5 throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).filterString = value as String
    }

    companion object {
        @JvmField
        val INSTANCE = FeedFilterStringProperty()
    }
}
