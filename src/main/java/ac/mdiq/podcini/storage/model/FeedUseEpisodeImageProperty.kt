/*
 * Exposes Feed.useEpisodeImage as a mutable property reference for generic boolean access.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedUseEpisodeImageProperty : MutablePropertyReference1Impl(Feed::class.java, "useEpisodeImage", "getUseEpisodeImage()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).useEpisodeImage
    }

    /**
     * A null or non-Boolean value fails the cast and the field keeps its old value.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).useEpisodeImage = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = FeedUseEpisodeImageProperty()
    }
}
