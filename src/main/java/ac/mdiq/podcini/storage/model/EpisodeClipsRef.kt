/*
 * Reads and writes the Episode.clips RealmSet through a mutable property reference rather than
 * direct field access.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeClipsRef : MutablePropertyReference1Impl(Episode::class.java, "clips", "getClips()Lio/github/xilinjia/krdb/types/RealmSet;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).clips
    /**
     * The element type goes unchecked here; null or a value that is not a RealmSet throws.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).clips = value as RealmSet<*> }
}
