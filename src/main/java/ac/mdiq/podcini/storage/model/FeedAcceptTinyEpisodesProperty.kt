/*
 * Exposes Feed.acceptTinyEpisodes as a reusable mutable property reference whose descriptor marks
 * a primitive boolean getter.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedAcceptTinyEpisodesProperty : MutablePropertyReference1Impl(Feed::class.java, "acceptTinyEpisodes", "getAcceptTinyEpisodes()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).acceptTinyEpisodes
    }

    /**
     * Casts value to Boolean, so null or non-Boolean input throws instead of being stored.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).acceptTinyEpisodes = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = FeedAcceptTinyEpisodesProperty()
    }
}
