/*
 * Exposes Episode.viewCount as a mutable property reference.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeViewCountRef : MutablePropertyReference1Impl(Episode::class.java, "viewCount", "getViewCount()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).viewCount
    /**
     * Any Number narrows to Int, so 4294967301L wraps to 5.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).viewCount = (value as Number).toInt() }
}
