/*
 * Provides reference-based get and set for the Episode.tags RealmSet.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeTagsRef : MutablePropertyReference1Impl(Episode::class.java, "tags", "getTags()Lio/github/xilinjia/krdb/types/RealmSet;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).tags
    /**
     * The element type is unchecked; null or a value that is not a RealmSet throws a cast
     * exception.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).tags = value as RealmSet<*> }
}
