/*
 * Lets AppPrefs.fetchmediaSizes be read and written through a mutable property reference bound to
 * whichever AppPrefs receiver is passed.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object FetchmediaSizesProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "fetchmediaSizes", "getFetchmediaSizes()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).fetchmediaSizes
    }

    /**
     * A null or non-Boolean value makes the cast throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).fetchmediaSizes = value as Boolean
    }
}
