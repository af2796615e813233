/*
 * Exposes Episode.timeSpentOnStart as a mutable property reference, and set converts any Number
 * with toLong, so both Int and Long inputs are stored as Long.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TimeSpentOnStartProperty : MutablePropertyReference1Impl(Episode::class.java, "timeSpentOnStart", "getTimeSpentOnStart()J", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).timeSpentOnStart
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).timeSpentOnStart = (value as Number).toLong()
    }
}
