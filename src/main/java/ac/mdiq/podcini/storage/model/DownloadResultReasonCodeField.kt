/*
 * Reads and writes the Int DownloadResult.reasonCode through a generic mutable property reference.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DownloadResultReasonCodeField : MutablePropertyReference1Impl(DownloadResult::class.java,
    "reasonCode", "getReasonCode()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DownloadResult).reasonCode
    /**
     * toInt truncates a Double 2.9 to 2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadResult).reasonCode = (value as Number).toInt()
    }
}
