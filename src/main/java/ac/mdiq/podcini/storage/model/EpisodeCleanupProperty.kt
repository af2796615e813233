/*
 * Routes reads and writes of AppPrefs.episodeCleanup through a mutable property reference, casting
 * the receiver to AppPrefs on each call.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeCleanupProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "episodeCleanup", "getEpisodeCleanup()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).episodeCleanup
    }

    /**
     * The value must be a non-null String; anything else makes the cast throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).episodeCleanup = value as String
    }
}
