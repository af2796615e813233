/*
 * Reads and writes DownloadResult.title through a generic mutable property reference.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DownloadResultTitleField : MutablePropertyReference1Impl(DownloadResult::class.java,
    "title", "getTitle()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DownloadResult).title
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadResult).title = value as String
    }
}
