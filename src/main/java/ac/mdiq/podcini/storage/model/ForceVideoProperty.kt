/*
 * Exposes Episode.forceVideo as a mutable property reference, and set casts to non-null Boolean,
 * so passing null throws instead of clearing the flag.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ForceVideoProperty : MutablePropertyReference1Impl(Episode::class.java, "forceVideo", "getForceVideo()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).forceVideo
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).forceVideo = value as Boolean
    }
}
