/*
 * Wraps AppPrefs.autoDelete as a reflective read/write property, so callers can get or set the
 * flag through a generic receiver.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object AutoDeleteProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "autoDelete", "getAutoDelete()Z", 0) {
    /**
     * Passing a receiver that is not AppPrefs makes the cast throw.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).autoDelete
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).autoDelete = value as Boolean
    }
}
