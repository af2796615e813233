/*
 * Exposes Episode.position as a mutable property reference.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodePositionRef : MutablePropertyReference1Impl(Episode::class.java, "position", "getPosition()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).position
    /**
     * Any Number narrows to Int, so 2147483648L wraps to -2147483648.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).position = (value as Number).toInt() }
}
