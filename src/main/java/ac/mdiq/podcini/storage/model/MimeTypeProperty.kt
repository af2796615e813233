/*
 * Exposes Episode.mimeType as a mutable property reference, where get returns the stored type
 * string and set assigns a String or null.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MimeTypeProperty : MutablePropertyReference1Impl(Episode::class.java, "mimeType", "getMimeType()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).mimeType
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).mimeType = value as String?
    }
}
