/*
 * Lets generic code read and write AppPrefs.speedforwardSpeed through a mutable property reference
 * that casts the receiver on each call.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object SpeedforwardSpeedProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "speedforwardSpeed", "getSpeedforwardSpeed()F", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).speedforwardSpeed
    }

    /**
     * Any Number is accepted, so a Double 1.5 or an Int 2 is stored as 1.5f or 2.0f.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).speedforwardSpeed = (value as Number).toFloat()
    }
}
