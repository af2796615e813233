/*
 * Exposes Episode.origFeedTitle as a mutable property reference, where both accessors cast the
 * receiver to Episode and set accepts a String or null.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrigFeedTitleProperty : MutablePropertyReference1Impl(Episode::class.java, "origFeedTitle", "getOrigFeedTitle()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).origFeedTitle
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).origFeedTitle = value as String?
    }
}
