/*
 * Reads and writes DownloadResult.reasonDetailed through a generic mutable property reference.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DownloadResultReasonDetailedField : MutablePropertyReference1Impl(DownloadResult::class.java,
    "reasonDetailed", "getReasonDetailed()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DownloadResult).reasonDetailed
    /**
     * A null value fails the cast to non-null String, so the field is left unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadResult).reasonDetailed = value as String
    }
}
