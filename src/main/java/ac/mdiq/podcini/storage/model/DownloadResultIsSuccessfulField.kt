/*
 * Reads and writes DownloadResult.isSuccessful through a generic mutable property reference whose
 * getter signature has no get prefix.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DownloadResultIsSuccessfulField : MutablePropertyReference1Impl(DownloadResult::class.java,
    "isSuccessful", "isSuccessful()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DownloadResult).isSuccessful
    /**
     * Only a non-null Boolean passes the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadResult).isSuccessful = value as Boolean
    }
}
