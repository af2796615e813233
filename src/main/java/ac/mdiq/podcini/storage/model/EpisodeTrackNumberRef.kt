/*
 * Exposes Episode.trackNumber as a mutable property reference.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeTrackNumberRef : MutablePropertyReference1Impl(Episode::class.java, "trackNumber", "getTrackNumber()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).trackNumber
    /**
     * Any Number narrows to Int, so a Long 7 stores 7.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).trackNumber = (value as Number).toInt() }
}
