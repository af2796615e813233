/*
 * Provides reference-based get and set for Episode.likeCount.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeLikeCountRef : MutablePropertyReference1Impl(Episode::class.java, "likeCount", "getLikeCount()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).likeCount
    /**
     * Any Number narrows to Int, so 12.9 stores 12, and Long values beyond Int range wrap.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).likeCount = (value as Number).toInt() }
}
