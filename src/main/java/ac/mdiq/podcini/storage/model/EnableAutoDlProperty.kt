/*
 * Gives AppPrefs.enableAutoDl a mutable property reference, so the flag can be read or written on
 * any AppPrefs receiver.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EnableAutoDlProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "enableAutoDl", "getEnableAutoDl()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).enableAutoDl
    }

    /**
     * The value must be a non-null Boolean, or the cast throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).enableAutoDl = value as Boolean
    }
}
