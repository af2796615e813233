/*
 * Gives AppPrefs.useRingTone a mutable property reference for generic reads and writes on an
 * AppPrefs receiver.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object UseRingToneProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "useRingTone", "getUseRingTone()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).useRingTone
    }

    /**
     * A null or non-Boolean value makes the cast throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).useRingTone = value as Boolean
    }
}
