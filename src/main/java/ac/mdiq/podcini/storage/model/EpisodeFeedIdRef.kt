/*
 * Gives reference-based access to Episode.feedId, a nullable Long.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeFeedIdRef : MutablePropertyReference1Impl(Episode::class.java, "feedId", "getFeedId()Ljava/lang/Long;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).feedId
    /**
     * Null passes the nullable cast, but a boxed Int throws, since no Number conversion happens
     * here.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).feedId = value as Long? }
}
