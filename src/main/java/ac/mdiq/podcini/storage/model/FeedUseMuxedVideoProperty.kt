/*
 * Exposes Feed.useMuxedVideo as a mutable property reference backed by a boolean getter.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedUseMuxedVideoProperty : MutablePropertyReference1Impl(Feed::class.java, "useMuxedVideo", "getUseMuxedVideo()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).useMuxedVideo
    }

    /**
     * Only a non-null Boolean is accepted; any other input throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).useMuxedVideo = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = FeedUseMuxedVideoProperty()
    }
}
