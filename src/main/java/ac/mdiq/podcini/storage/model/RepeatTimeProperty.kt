/*
 * Exposes Episode.repeatTime as a mutable property reference, and set converts any Number with
 * toLong, so an Int 60 is stored as 60L.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RepeatTimeProperty : MutablePropertyReference1Impl(Episode::class.java, "repeatTime", "getRepeatTime()J", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).repeatTime
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).repeatTime = (value as Number).toLong()
    }
}
