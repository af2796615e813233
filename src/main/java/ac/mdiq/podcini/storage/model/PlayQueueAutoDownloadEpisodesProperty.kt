/*
 * Gives untyped, reflection-style read and write access to a PlayQueue's autoDownloadEpisodes
 * Boolean, so generic code can handle it like any other property.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PlayQueueAutoDownloadEpisodesProperty : MutablePropertyReference1Impl(PlayQueue::class.java, "autoDownloadEpisodes", "getAutoDownloadEpisodes()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as PlayQueue).autoDownloadEpisodes
    /**
     * The value must be a Boolean; a null or any other type throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?)  { (receiver as PlayQueue).autoDownloadEpisodes = value as Boolean }
}
