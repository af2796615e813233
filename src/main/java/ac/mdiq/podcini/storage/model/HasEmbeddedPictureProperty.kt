/*
 * Exposes Episode.hasEmbeddedPicture as a mutable property reference typed Boolean?, so unlike the
 * plain flag references set accepts null as well as true or false.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HasEmbeddedPictureProperty : MutablePropertyReference1Impl(Episode::class.java, "hasEmbeddedPicture", "getHasEmbeddedPicture()Ljava/lang/Boolean;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).hasEmbeddedPicture
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).hasEmbeddedPicture = value as Boolean?
    }
}
