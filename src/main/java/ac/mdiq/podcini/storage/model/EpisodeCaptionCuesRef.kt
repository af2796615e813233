/*
 * Exposes Episode.captionCues, a RealmList, as a mutable property reference for code that reads
 * and writes episode fields by reference.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeCaptionCuesRef : MutablePropertyReference1Impl(Episode::class.java, "captionCues", "getCaptionCues()Lio/github/xilinjia/krdb/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).captionCues
    /**
     * Any RealmList passes the cast because its element type is unchecked; null or another list
     * type throws.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).captionCues = value as RealmList<*> }
}
