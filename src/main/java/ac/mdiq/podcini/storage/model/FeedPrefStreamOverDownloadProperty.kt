/*
 * Exposes Feed.prefStreamOverDownload as a mutable property reference whose getter descriptor
 * returns a primitive boolean.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedPrefStreamOverDownloadProperty : MutablePropertyReference1Impl(Feed::class.java, "prefStreamOverDownload", "getPrefStreamOverDownload()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).prefStreamOverDownload
    }

    /**
     * Only a non-null Boolean passes the cast; any other value throws before the field changes.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).prefStreamOverDownload = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = FeedPrefStreamOverDownloadProperty()
    }
}
