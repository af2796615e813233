/*
 * Lets code read and write Episode.parentTitle through a mutable property reference.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeParentTitleRef : MutablePropertyReference1Impl(Episode::class.java, "parentTitle", "getParentTitle()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).parentTitle
    /**
     * A null value is rejected with a cast exception.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).parentTitle = value as String }
}
