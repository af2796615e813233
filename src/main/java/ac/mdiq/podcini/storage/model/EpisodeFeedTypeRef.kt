/*
 * Lets generic code get and set Episode.feedType through a mutable property reference.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeFeedTypeRef : MutablePropertyReference1Impl(Episode::class.java, "feedType", "getFeedType()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).feedType
    /**
     * Null throws on the non-null String cast.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).feedType = value as String }
}
