/*
 * Exposes Episode.chaptersLoaded as a mutable property reference: get casts the receiver to
 * Episode and reads the flag, and set requires a non-null Boolean.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ChaptersLoadedProperty : MutablePropertyReference1Impl(Episode::class.java, "chaptersLoaded", "getChaptersLoaded()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).chaptersLoaded
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).chaptersLoaded = value as Boolean
    }
}
