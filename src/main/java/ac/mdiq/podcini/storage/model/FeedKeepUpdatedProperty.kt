/*
 * Exposes Feed.keepUpdated as a mutable property reference for generic boolean reads and writes.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedKeepUpdatedProperty : MutablePropertyReference1Impl(Feed::class.java, "keepUpdated", "getKeepUpdated()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).keepUpdated
    }

    /**
     * Casting to Boolean means value must be a non-null Boolean, else the call throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).keepUpdated = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = FeedKeepUpdatedProperty()
    }
}
