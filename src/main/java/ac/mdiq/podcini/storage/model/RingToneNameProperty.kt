/*
 * Exposes AppPrefs.ringToneName as a mutable property reference whose get and set delegate to that
 * field of the passed AppPrefs.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object RingToneNameProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "ringToneName", "getRingToneName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).ringToneName
    }

    /**
     * The value must be a non-null String, or the cast throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).ringToneName = value as String
    }
}
