/*
 * Exposes Feed.isLocal as a mutable property reference; the descriptor names its getter isLocal,
 * not getIsLocal.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedIsLocalProperty : MutablePropertyReference1Impl(Feed::class.java, "isLocal", "isLocal()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).isLocal
    }

    /**
     * A null or non-Boolean value throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).isLocal = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = FeedIsLocalProperty()
    }
}
