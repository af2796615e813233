/*
 * Exposes Feed.skipSilence as a mutable property reference whose getter returns a boxed, nullable
 * Boolean.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedSkipSilenceProperty : MutablePropertyReference1Impl(Feed::class.java, "skipSilence", "getSkipSilence()Ljava/lang/Boolean;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).skipSilence
    }

    /**
     * Unlike the other boolean properties here, null passes this cast and is stored as is.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).skipSilence = value as Boolean?
    }

    companion object {
        @JvmField
        val INSTANCE = FeedSkipSilenceProperty()
    }
}
