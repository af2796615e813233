/*
 * Exposes Feed.transcriptStartPos as a mutable property reference; get and set both cast their
 * receiver to Feed.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedTranscriptStartPosProperty : MutablePropertyReference1Impl(Feed::class.java, "transcriptStartPos", "getTranscriptStartPos()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).transcriptStartPos
    }

    /**
     * Any Number is narrowed by toInt, so a Long 120L stores 120 and values past Int range wrap.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).transcriptStartPos = (value as Number).toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = FeedTranscriptStartPosProperty()
    }
}
