/*
 * Exposes AppPrefs.fallbackSpeed as a mutable property reference whose getter returns the stored
 * float boxed as Any.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object FallbackSpeedProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "fallbackSpeed", "getFallbackSpeed()F", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).fallbackSpeed
    }

    /**
     * Any Number is converted with toFloat, so an Int 2 stores 2.0f and a Double 1.25 stores
     * 1.25f.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).fallbackSpeed = (value as Number).toFloat()
    }
}
