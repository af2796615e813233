/*
 * Lets generic code read and write DownloadResult.feedfileId through one mutable property
 * reference object.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DownloadResultFeedfileIdField : MutablePropertyReference1Impl(DownloadResult::class.java,
    "feedfileId", "getFeedfileId()J", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DownloadResult).feedfileId
    /**
     * A non-Number value fails the cast before anything is written.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadResult).feedfileId = (value as Number).toLong()
    }
}
