/*
 * Exposes Feed.repeatIntervals, typed as a RealmList, as a mutable property reference whose set
 * replaces the whole list.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmList

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedRepeatIntervalsProperty : MutablePropertyReference1Impl(Feed::class.java, "repeatIntervals", "getRepeatIntervals()Lio/github/xilinjia/krdb/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).repeatIntervals
    }

    /**
     * The cast to RealmList<Int> checks only the list type; element types are not checked here
     * because of generic erasure.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).repeatIntervals = value as RealmList<Int>
    }

    companion object {
        @JvmField
        val INSTANCE = FeedRepeatIntervalsProperty()
    }
}
