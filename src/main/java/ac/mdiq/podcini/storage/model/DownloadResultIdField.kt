/*
 * Reads and writes DownloadResult.id through a generic mutable property reference; get and set
 * cast the receiver, so a receiver of any other type fails.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DownloadResultIdField : MutablePropertyReference1Impl(DownloadResult::class.java,
    "id", "getId()J", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DownloadResult).id
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadResult).id = (value as Number).toLong()
    }
}
