/*
 * Exposes Episode.podcastIndexChapterUrl as a mutable property reference, where get returns the
 * nullable URL string and set assigns a String or null to the Episode.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PodcastIndexChapterUrlProperty : MutablePropertyReference1Impl(Episode::class.java, "podcastIndexChapterUrl", "getPodcastIndexChapterUrl()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).podcastIndexChapterUrl
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).podcastIndexChapterUrl = value as String?
    }
}
