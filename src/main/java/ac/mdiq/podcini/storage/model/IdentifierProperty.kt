/*
 * Exposes Episode.identifier as a mutable property reference, where get reads the string from the
 * Episode receiver and set writes a String or null.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object IdentifierProperty : MutablePropertyReference1Impl(Episode::class.java, "identifier", "getIdentifier()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).identifier
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).identifier = value as String?
    }
}
