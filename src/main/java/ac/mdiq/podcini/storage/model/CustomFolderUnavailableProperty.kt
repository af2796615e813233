/*
 * Maps AppPrefs.customFolderUnavailable onto a mutable property reference so the flag can be read
 * or written for any AppPrefs receiver passed in.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object CustomFolderUnavailableProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "customFolderUnavailable", "getCustomFolderUnavailable()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).customFolderUnavailable
    }

    /**
     * The value must be a non-null Boolean, or the cast throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).customFolderUnavailable = value as Boolean
    }
}
