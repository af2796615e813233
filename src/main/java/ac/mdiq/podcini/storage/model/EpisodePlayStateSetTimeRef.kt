/*
 * Gives reference-based access to Episode.playStateSetTime, a Long.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodePlayStateSetTimeRef : MutablePropertyReference1Impl(Episode::class.java, "playStateSetTime", "getPlayStateSetTime()J", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).playStateSetTime
    /**
     * Any Number converts to Long, so an Int 1000 stores 1000L and a Double 1.5 stores 1.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).playStateSetTime = (value as Number).toLong() }
}
