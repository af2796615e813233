/*
 * Exposes Episode.lastPlayedTime as a mutable property reference, and set takes any Number through
 * toLong, so an Int 1000 is stored as 1000L.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LastPlayedTimeProperty : MutablePropertyReference1Impl(Episode::class.java, "lastPlayedTime", "getLastPlayedTime()J", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).lastPlayedTime
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).lastPlayedTime = (value as Number).toLong()
    }
}
