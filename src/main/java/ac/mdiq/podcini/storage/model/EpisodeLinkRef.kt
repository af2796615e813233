/*
 * Gives mutable property reference access to Episode.link.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeLinkRef : MutablePropertyReference1Impl(Episode::class.java, "link", "getLink()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).link
    /**
     * Null throws on the non-null String cast, so callers must pass a String.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).link = value as String }
}
