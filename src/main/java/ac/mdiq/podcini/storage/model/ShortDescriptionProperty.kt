/*
 * Exposes Episode.shortDescription as a mutable property reference object.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ShortDescriptionProperty : MutablePropertyReference1Impl(Episode::class.java, "shortDescription", "getShortDescription()Ljava/lang/String;", 0) {
    override fun get(bind: Any?): Any? = (bind as Episode).shortDescription
    /**
     * A null value passes the String? cast and clears shortDescription; a value of any other type
     * throws ClassCastException.
     */
    override fun set(bind: Any?, value: Any?) {
        (bind as Episode).shortDescription = value as String?
    }
}
