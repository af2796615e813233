/*
 * Exposes SubscriptionLog.description as a mutable property reference whose get and set cast the
 * untyped receiver to SubscriptionLog.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SubscriptionLogDescriptionProperty : MutablePropertyReference1Impl(SubscriptionLog::class.java, "description", "getDescription()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as SubscriptionLog).description
    }

    /**
     * A null or non-String value fails the cast, so nothing is assigned in that case.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as SubscriptionLog).description = (value as String)
    }
}
