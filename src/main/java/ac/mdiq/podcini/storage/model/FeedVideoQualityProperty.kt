/*
 * Exposes Feed.videoQuality as a mutable property reference, kept as one static INSTANCE.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedVideoQualityProperty : MutablePropertyReference1Impl(Feed::class.java, "videoQuality", "getVideoQuality()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).videoQuality
    }

    /**
     * Narrows any Number via toInt; a Short 4 stores 4, while a String throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).videoQuality = (value as Number).toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = FeedVideoQualityProperty()
    }
}
