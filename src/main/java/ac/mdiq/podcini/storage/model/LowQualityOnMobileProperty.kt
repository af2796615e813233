/*
 * Wraps AppPrefs.lowQualityOnMobile in a mutable property reference so generic code can get or set
 * the flag on an AppPrefs receiver.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object LowQualityOnMobileProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "lowQualityOnMobile", "getLowQualityOnMobile()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).lowQualityOnMobile
    }

    /**
     * The value must be a non-null Boolean, or the cast throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).lowQualityOnMobile = value as Boolean
    }
}
