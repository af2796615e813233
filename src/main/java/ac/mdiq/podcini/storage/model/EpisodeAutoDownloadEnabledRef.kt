/*
 * Gives generic read and write access to Episode.isAutoDownloadEnabled through a property
 * reference built from that name and getter signature.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeAutoDownloadEnabledRef : MutablePropertyReference1Impl(Episode::class.java, "isAutoDownloadEnabled", "isAutoDownloadEnabled()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).isAutoDownloadEnabled
    /**
     * Casting to non-null Boolean means a null value throws.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).isAutoDownloadEnabled = value as Boolean }
}
