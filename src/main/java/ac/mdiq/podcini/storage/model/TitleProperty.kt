/*
 * Exposes Episode.title as a mutable property reference, where get reads the title from the
 * Episode receiver and set assigns a String or null.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TitleProperty : MutablePropertyReference1Impl(Episode::class.java, "title", "getTitle()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).title
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).title = value as String?
    }
}
