/*
 * Exposes the Episode.related RealmSet through a mutable property reference for by-reference reads
 * and writes.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeRelatedRef : MutablePropertyReference1Impl(Episode::class.java, "related", "getRelated()Lio/github/xilinjia/krdb/types/RealmSet;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).related
    /**
     * Assigns the given set to the property; the element type goes unchecked, and null or a value
     * that is not a RealmSet throws.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).related = value as RealmSet<*> }
}
