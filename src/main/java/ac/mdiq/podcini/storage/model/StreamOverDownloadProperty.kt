/*
 * Wraps AppPrefs.streamOverDownload in a mutable property reference, so the flag can be read or
 * written on any AppPrefs receiver.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object StreamOverDownloadProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "streamOverDownload", "getStreamOverDownload()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).streamOverDownload
    }

    /**
     * A null or non-Boolean value makes the cast throw before anything is stored.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).streamOverDownload = value as Boolean
    }
}
