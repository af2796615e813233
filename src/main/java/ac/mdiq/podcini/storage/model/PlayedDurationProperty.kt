/*
 * Exposes Episode.playedDuration, an Int, as a mutable property reference, and set narrows any
 * Number with toInt, so a Long 1500L becomes 1500.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PlayedDurationProperty : MutablePropertyReference1Impl(Episode::class.java, "playedDuration", "getPlayedDuration()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).playedDuration
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).playedDuration = (value as Number).toInt()
    }
}
