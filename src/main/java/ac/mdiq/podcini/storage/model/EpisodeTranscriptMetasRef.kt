/*
 * Exposes the Episode.transcriptMetas RealmList as a mutable property reference, so it can be read
 * or assigned by reference.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeTranscriptMetasRef : MutablePropertyReference1Impl(Episode::class.java, "transcriptMetas", "getTranscriptMetas()Lio/github/xilinjia/krdb/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).transcriptMetas
    /**
     * The element type is unchecked; null or a list other than a RealmList throws.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).transcriptMetas = value as RealmList<*> }
}
