/*
 * Binds AppPrefs.disableRingToneOnMusic to a mutable property reference whose get and set delegate
 * straight to that field of the passed AppPrefs.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object DisableRingToneOnMusicProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "disableRingToneOnMusic", "getDisableRingToneOnMusic()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).disableRingToneOnMusic
    }

    /**
     * A null or non-Boolean value makes the cast throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).disableRingToneOnMusic = value as Boolean
    }
}
