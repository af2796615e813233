/*
 * Reads and writes AppPrefs.customMediaUri through a mutable property reference, casting the
 * untyped receiver and value on each call.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object CustomMediaUriProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "customMediaUri", "getCustomMediaUri()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).customMediaUri
    }

    /**
     * Only a non-null String is accepted here; a null value makes the cast throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).customMediaUri = value as String
    }
}
