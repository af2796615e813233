/*
 * Exposes Episode.startTime as a mutable property reference, where get reads the Long from the
 * Episode and set widens any Number with toLong.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object StartTimeProperty : MutablePropertyReference1Impl(Episode::class.java, "startTime", "getStartTime()J", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).startTime
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).startTime = (value as Number).toLong()
    }
}
