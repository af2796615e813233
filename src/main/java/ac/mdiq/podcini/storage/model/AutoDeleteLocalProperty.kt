/*
 * Exposes AppPrefs.autoDeleteLocal as a mutable property reference that reads and writes the flag
 * on whatever AppPrefs receiver is passed.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object AutoDeleteLocalProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "autoDeleteLocal", "getAutoDeleteLocal()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).autoDeleteLocal
    }

    /**
     * A null or non-Boolean value makes the cast throw before anything is stored.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).autoDeleteLocal = value as Boolean
    }
}
