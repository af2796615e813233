/*
 * Exposes Feed.playPitch as a mutable property reference backed by a float getter.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedPlayPitchProperty : MutablePropertyReference1Impl(Feed::class.java, "playPitch", "getPlayPitch()F", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).playPitch
    }

    /**
     * Any Number is converted by toFloat, so an Int 1 stores 1.0f.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).playPitch = (value as Number).toFloat()
    }

    companion object {
        @JvmField
        val INSTANCE = FeedPlayPitchProperty()
    }
}
