/*
 * Exposes Episode.description as a mutable property reference object.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DescriptionProperty : MutablePropertyReference1Impl(Episode::class.java, "description", "getDescription()Ljava/lang/String;", 0) {
    override fun get(bind: Any?): Any? = (bind as Episode).description
    /**
     * A null value passes the String? cast and clears description; any other non-String value
     * throws.
     */
    override fun set(bind: Any?, value: Any?) {
        (bind as Episode).description = value as String?
    }
}
