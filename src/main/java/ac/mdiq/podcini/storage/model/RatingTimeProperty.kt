/*
 * Exposes Episode.ratingTime as a mutable property reference, and set takes any Number and widens
 * it with toLong before assigning it to the Episode.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RatingTimeProperty : MutablePropertyReference1Impl(Episode::class.java, "ratingTime", "getRatingTime()J", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).ratingTime
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).ratingTime = (value as Number).toLong()
    }
}
