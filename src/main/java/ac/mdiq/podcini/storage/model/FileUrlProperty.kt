/*
 * Exposes Episode.fileUrl as a mutable property reference, where get returns the stored string and
 * set writes a String or null unchanged.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FileUrlProperty : MutablePropertyReference1Impl(Episode::class.java, "fileUrl", "getFileUrl()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).fileUrl
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).fileUrl = value as String?
    }
}
