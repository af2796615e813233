/*
 * Exposes Episode.rating as a mutable property reference, where get reads rating directly but set
 * converts via toInt and calls setRatingProperty instead of assigning.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RatingProperty : MutablePropertyReference1Impl(Episode::class.java, "rating", "getRating()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).rating
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).setRatingProperty((value as Number).toInt())
    }
}
