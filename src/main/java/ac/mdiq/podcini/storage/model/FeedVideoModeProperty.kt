/*
 * Exposes Feed.videoMode as a mutable property reference backed by an int getter.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedVideoModeProperty : MutablePropertyReference1Impl(Feed::class.java, "videoMode", "getVideoMode()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).videoMode
    }

    /**
     * Accepts any Number and narrows with toInt, so 2.0 stores 2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).videoMode = (value as Number).toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = FeedVideoModeProperty()
    }
}
