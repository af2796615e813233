/*
 * Provides reference-based get and set for Episode.downloadUrl, using the name and getter
 * signature passed to the superclass.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeDownloadUrlRef : MutablePropertyReference1Impl(Episode::class.java, "downloadUrl", "getDownloadUrl()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).downloadUrl
    /**
     * A null value throws on the non-null String cast.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).downloadUrl = value as String }
}
