/*
 * Exposes Episode.duration as a mutable property reference for by-reference reads and writes.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeDurationRef : MutablePropertyReference1Impl(Episode::class.java, "duration", "getDuration()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).duration
    /**
     * Any Number is narrowed to Int, so 90L stores 90 while 3000000000L wraps to -1294967296.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).duration = (value as Number).toInt() }
}
