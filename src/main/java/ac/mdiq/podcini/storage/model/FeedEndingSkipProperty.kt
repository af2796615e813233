/*
 * Exposes Feed.endingSkip as a mutable property reference backed by an int getter, per its
 * descriptor.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedEndingSkipProperty : MutablePropertyReference1Impl(Feed::class.java, "endingSkip", "getEndingSkip()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).endingSkip
    }

    /**
     * Narrows any Number to Int, so passing 5.0 stores 5.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).endingSkip = (value as Number).toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = FeedEndingSkipProperty()
    }
}
