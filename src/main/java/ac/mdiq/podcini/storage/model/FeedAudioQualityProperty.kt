/*
 * Exposes Feed.audioQuality as a mutable property reference; get and set both cast the receiver to
 * Feed.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedAudioQualityProperty : MutablePropertyReference1Impl(Feed::class.java, "audioQuality", "getAudioQuality()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).audioQuality
    }

    /**
     * Any Number is accepted and narrowed with toInt, so 3L stores 3 and 2.9 stores 2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).audioQuality = (value as Number).toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = FeedAudioQualityProperty()
    }
}
