/*
 * Exposes the Episode.marks RealmSet through a mutable property reference for generic reads and
 * writes.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeMarksRef : MutablePropertyReference1Impl(Episode::class.java, "marks", "getMarks()Lio/github/xilinjia/krdb/types/RealmSet;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).marks
    /**
     * The element type is unchecked; null or any type other than RealmSet throws.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).marks = value as RealmSet<*> }
}
