/*
 * Exposes Feed.audioType as a mutable property reference, held in one shared INSTANCE.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedAudioTypeProperty : MutablePropertyReference1Impl(Feed::class.java, "audioType", "getAudioType()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).audioType
    }

    /**
     * Narrows any Number via toInt; a Long above Int.MAX_VALUE wraps instead of failing.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).audioType = (value as Number).toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = FeedAudioTypeProperty()
    }
}
