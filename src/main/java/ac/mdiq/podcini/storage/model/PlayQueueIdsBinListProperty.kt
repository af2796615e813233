/*
 * Lets generic code read or replace a PlayQueue's idsBinList RealmList of Long values through one
 * mutable property reference object.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmList

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PlayQueueIdsBinListProperty : MutablePropertyReference1Impl(PlayQueue::class.java, "idsBinList", "getIdsBinList()Lio/github/xilinjia/krdb/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as PlayQueue).idsBinList
    /**
     * Generic types are erased at runtime, so only the RealmList part of the cast is checked, not
     * the element type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?)  { (receiver as PlayQueue).idsBinList = value as RealmList<Long> }
}
