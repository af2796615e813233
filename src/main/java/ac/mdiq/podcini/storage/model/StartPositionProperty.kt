/*
 * Exposes Episode.startPosition, an Int, as a mutable property reference, and set narrows any
 * Number with toInt, so a Long 2000L becomes 2000.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object StartPositionProperty : MutablePropertyReference1Impl(Episode::class.java, "startPosition", "getStartPosition()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).startPosition
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).startPosition = (value as Number).toInt()
    }
}
