/*
 * Exposes AppPrefs.useAdaptiveProgressUpdate as a mutable property reference that gets and sets
 * the flag on the AppPrefs receiver passed in.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object UseAdaptiveProgressUpdateProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "useAdaptiveProgressUpdate", "getUseAdaptiveProgressUpdate()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).useAdaptiveProgressUpdate
    }

    /**
     * The value must be a non-null Boolean, or the cast throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).useAdaptiveProgressUpdate = value as Boolean
    }
}
