/*
 * Lets generic code read and write DownloadResult.completionTime through one mutable property
 * reference object.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DownloadResultCompletionTimeField : MutablePropertyReference1Impl(DownloadResult::class.java,
    "completionTime", "getCompletionTime()J", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DownloadResult).completionTime
    /**
     * Any Number is accepted: toLong turns an Int 5 into 5L.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadResult).completionTime = (value as Number).toLong()
    }
}
