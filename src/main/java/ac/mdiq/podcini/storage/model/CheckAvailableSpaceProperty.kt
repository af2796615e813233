/*
 * Gives generic access to AppPrefs.checkAvailableSpace through a mutable property reference that
 * casts the receiver to AppPrefs on every call.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * In the signature string, "Z" is the JVM descriptor for a boolean return.
 */
object CheckAvailableSpaceProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "checkAvailableSpace", "getCheckAvailableSpace()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).checkAvailableSpace
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).checkAvailableSpace = value as Boolean
    }
}
