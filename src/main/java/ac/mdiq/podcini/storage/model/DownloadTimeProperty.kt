/*
 * Exposes Episode.downloadTime as a mutable property reference, and set converts any Number with
 * toLong, so a null value throws rather than clearing the field.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DownloadTimeProperty : MutablePropertyReference1Impl(Episode::class.java, "downloadTime", "getDownloadTime()J", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).downloadTime
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).downloadTime = (value as Number).toLong()
    }
}
