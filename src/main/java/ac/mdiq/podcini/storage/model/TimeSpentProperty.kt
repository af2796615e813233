/*
 * Exposes Episode.timeSpent as a mutable property reference, and set accepts any Number and stores
 * it as Long, so an Int 30 becomes 30L.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TimeSpentProperty : MutablePropertyReference1Impl(Episode::class.java, "timeSpent", "getTimeSpent()J", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).timeSpent
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).timeSpent = (value as Number).toLong()
    }
}
