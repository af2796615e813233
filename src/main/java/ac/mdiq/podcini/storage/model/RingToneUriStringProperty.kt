/*
 * Routes reads and writes of AppPrefs.ringToneUriString, stored as plain text, through a mutable
 * property reference bound to an AppPrefs receiver.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object RingToneUriStringProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "ringToneUriString", "getRingToneUriString()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).ringToneUriString
    }

    /**
     * A null or non-String value makes the cast throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).ringToneUriString = value as String
    }
}
