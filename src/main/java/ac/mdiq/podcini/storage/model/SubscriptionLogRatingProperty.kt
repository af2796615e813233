/*
 * Exposes SubscriptionLog.rating as a mutable property reference whose get and set cast the
 * untyped receiver to SubscriptionLog.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SubscriptionLogRatingProperty : MutablePropertyReference1Impl(SubscriptionLog::class.java, "rating", "getRating()I", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as SubscriptionLog).rating
    }

    /**
     * Any Number is converted with toInt, so 5L stores 5 and 4.9 stores 4.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as SubscriptionLog).rating = (value as Number).toInt()
    }
}
