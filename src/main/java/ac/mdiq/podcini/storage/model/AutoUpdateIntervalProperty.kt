/*
 * Lets callers read and write AppPrefs.autoUpdateInterval through one shared mutable property
 * reference object instead of the concrete getter and setter.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object AutoUpdateIntervalProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "autoUpdateInterval", "getAutoUpdateInterval()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).autoUpdateInterval
    }

    /**
     * Any Number is accepted and truncated by toInt, so 3L stores 3 and 3.9 stores 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).autoUpdateInterval = (value as Number).toInt()
    }
}
