/*
 * Gives reference-based read and write access to Episode.transcriptIndex, an Int.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeTranscriptIndexRef : MutablePropertyReference1Impl(Episode::class.java, "transcriptIndex", "getTranscriptIndex()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).transcriptIndex
    /**
     * Any Number narrows to Int, so a Double 2.0 stores 2.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).transcriptIndex = (value as Number).toInt() }
}
