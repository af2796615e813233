/*
 * Exposes Episode.size as a mutable property reference, and set widens any Number with toLong, so
 * a null value throws rather than resetting it.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SizeProperty : MutablePropertyReference1Impl(Episode::class.java, "size", "getSize()J", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).size
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).size = (value as Number).toLong()
    }
}
