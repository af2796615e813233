/*
 * Exposes the Episode.images RealmList as a mutable property reference, so the list can be read or
 * assigned by reference.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeImagesRef : MutablePropertyReference1Impl(Episode::class.java, "images", "getImages()Lio/github/xilinjia/krdb/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).images
    /**
     * Assigns the given list to the property; null or a value that is not a RealmList throws.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).images = value as RealmList<*> }
}
