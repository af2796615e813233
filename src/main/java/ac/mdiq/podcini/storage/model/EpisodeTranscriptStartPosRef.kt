/*
 * Reads and writes Episode.transcriptStartPos, an Int, through a mutable property reference.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeTranscriptStartPosRef : MutablePropertyReference1Impl(Episode::class.java, "transcriptStartPos", "getTranscriptStartPos()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).transcriptStartPos
    /**
     * Any Number narrows to Int, and a Long past Int range wraps.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).transcriptStartPos = (value as Number).toInt() }
}
