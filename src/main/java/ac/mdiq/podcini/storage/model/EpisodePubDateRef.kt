/*
 * Reads and writes Episode.pubDate, a Long, by reference.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodePubDateRef : MutablePropertyReference1Impl(Episode::class.java, "pubDate", "getPubDate()J", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).pubDate
    /**
     * Any Number converts to Long, and a Double is truncated toward zero.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).pubDate = (value as Number).toLong() }
}
