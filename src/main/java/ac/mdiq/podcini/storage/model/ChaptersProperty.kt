/*
 * Exposes Episode.chapters as a mutable property reference, where set accepts a RealmList or null
 * and, because generics are erased, does not check the element type against Chapter.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ChaptersProperty : MutablePropertyReference1Impl(Episode::class.java, "chapters", "getChapters()Lio/github/xilinjia/krdb/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).chapters
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).chapters = value as RealmList<Chapter>?
    }
}
