/*
 * Exposes Episode.origFeedlink as a mutable property reference, where get reads the link string
 * and set writes a String or null onto the Episode.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrigFeedlinkProperty : MutablePropertyReference1Impl(Episode::class.java, "origFeedlink", "getOrigFeedlink()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).origFeedlink
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).origFeedlink = value as String?
    }
}
