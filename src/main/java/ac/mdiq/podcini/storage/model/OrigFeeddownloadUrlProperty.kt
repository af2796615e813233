/*
 * Exposes Episode.origFeeddownloadUrl as a mutable property reference, reading the nullable string
 * on get and on set assigning the value after casting it to String or null.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrigFeeddownloadUrlProperty : MutablePropertyReference1Impl(Episode::class.java, "origFeeddownloadUrl", "getOrigFeeddownloadUrl()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).origFeeddownloadUrl
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).origFeeddownloadUrl = value as String?
    }
}
