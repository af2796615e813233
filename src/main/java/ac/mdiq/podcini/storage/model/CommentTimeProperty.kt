/*
 * Exposes Episode.commentTime as a mutable property reference, and set accepts any Number and
 * widens it with toLong, so an Int 5 is stored as 5L.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CommentTimeProperty : MutablePropertyReference1Impl(Episode::class.java, "commentTime", "getCommentTime()J", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).commentTime
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).commentTime = (value as Number).toLong()
    }
}
