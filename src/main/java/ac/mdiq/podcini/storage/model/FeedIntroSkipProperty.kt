/*
 * Exposes Feed.introSkip as a mutable property reference, shared through the static INSTANCE
 * field.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedIntroSkipProperty : MutablePropertyReference1Impl(Feed::class.java, "introSkip", "getIntroSkip()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).introSkip
    }

    /**
     * Accepts any Number, narrowed by toInt, so a Float 1.5 stores 1.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).introSkip = (value as Number).toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = FeedIntroSkipProperty()
    }
}
