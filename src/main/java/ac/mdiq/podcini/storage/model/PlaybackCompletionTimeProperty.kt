/*
 * Exposes Episode.playbackCompletionTime as a mutable property reference, and set converts any
 * Number with toLong, so a Double 12.9 is stored as 12L after truncation.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PlaybackCompletionTimeProperty : MutablePropertyReference1Impl(Episode::class.java, "playbackCompletionTime", "getPlaybackCompletionTime()J", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).playbackCompletionTime
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).playbackCompletionTime = (value as Number).toLong()
    }
}
