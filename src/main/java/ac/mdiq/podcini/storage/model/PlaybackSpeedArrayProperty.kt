/*
 * Gives AppPrefs.playbackSpeedArray, held as a single String, a mutable property reference for
 * generic reads and writes.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object PlaybackSpeedArrayProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "playbackSpeedArray", "getPlaybackSpeedArray()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).playbackSpeedArray
    }

    /**
     * Only a non-null String is stored; any other type or a null value makes the cast throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).playbackSpeedArray = value as String
    }
}
