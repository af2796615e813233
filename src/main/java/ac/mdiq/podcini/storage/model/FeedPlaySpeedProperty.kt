/*
 * Exposes Feed.playSpeed as a mutable property reference, with one shared INSTANCE.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedPlaySpeedProperty : MutablePropertyReference1Impl(Feed::class.java, "playSpeed", "getPlaySpeed()F", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).playSpeed
    }

    /**
     * Converts any Number via toFloat; a Double 1.25 stores 1.25f, and wider doubles may lose
     * precision.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).playSpeed = (value as Number).toFloat()
    }

    companion object {
        @JvmField
        val INSTANCE = FeedPlaySpeedProperty()
    }
}
