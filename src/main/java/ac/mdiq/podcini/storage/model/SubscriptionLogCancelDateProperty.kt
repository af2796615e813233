/*
 * Exposes SubscriptionLog.cancelDate as a mutable property reference whose get and set cast the
 * untyped receiver to SubscriptionLog.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SubscriptionLogCancelDateProperty : MutablePropertyReference1Impl(SubscriptionLog::class.java, "cancelDate", "getCancelDate()J", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as SubscriptionLog).cancelDate
    }

    /**
     * Any Number is narrowed with toLong, so a boxed Int 7 is stored as 7L.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as SubscriptionLog).cancelDate = (value as Number).toLong()
    }
}
