/*
 * Exposes Episode.comment as a mutable property reference, and both accessors cast the receiver to
 * Episode, so any other receiver throws ClassCastException.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CommentProperty : MutablePropertyReference1Impl(Episode::class.java, "comment", "getComment()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).comment
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).comment = value as String?
    }
}
