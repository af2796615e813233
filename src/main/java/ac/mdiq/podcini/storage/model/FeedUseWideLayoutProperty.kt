/*
 * Exposes Feed.useWideLayout as a mutable property reference, shared via one INSTANCE.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedUseWideLayoutProperty : MutablePropertyReference1Impl(Feed::class.java, "useWideLayout", "getUseWideLayout()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).useWideLayout
    }

    /**
     * The receiver cast to Feed comes first, so a wrong receiver throws regardless of value.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).useWideLayout = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = FeedUseWideLayoutProperty()
    }
}
