/*
 * Exposes AppPrefs.skipforwardSpeed as a mutable property reference; in its signature string, "F"
 * is the JVM descriptor for a float return.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object SkipforwardSpeedProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "skipforwardSpeed", "getSkipforwardSpeed()F", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).skipforwardSpeed
    }

    /**
     * Any Number is converted with toFloat, so an Int 3 stores 3.0f.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).skipforwardSpeed = (value as Number).toFloat()
    }
}
