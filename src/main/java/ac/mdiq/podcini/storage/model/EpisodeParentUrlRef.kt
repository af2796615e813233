/*
 * Wraps Episode.parentURL, with uppercase URL in both the name and the getter signature, in a
 * mutable property reference.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeParentUrlRef : MutablePropertyReference1Impl(Episode::class.java, "parentURL", "getParentURL()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).parentURL
    /**
     * Null throws on the non-null String cast.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).parentURL = value as String }
}
