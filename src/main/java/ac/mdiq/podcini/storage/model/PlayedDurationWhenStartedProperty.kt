/*
 * Exposes Episode.playedDurationWhenStarted as a mutable property reference for an Int field, and
 * set narrows any Number through toInt before assigning it to the Episode.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PlayedDurationWhenStartedProperty : MutablePropertyReference1Impl(Episode::class.java, "playedDurationWhenStarted", "getPlayedDurationWhenStarted()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).playedDurationWhenStarted
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).playedDurationWhenStarted = (value as Number).toInt()
    }
}
