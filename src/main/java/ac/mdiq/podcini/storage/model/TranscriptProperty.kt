/*
 * Exposes Episode.transcript as a mutable property reference object.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TranscriptProperty : MutablePropertyReference1Impl(Episode::class.java, "transcript", "getTranscript()Ljava/lang/String;", 0) {
    override fun get(bind: Any?): Any? = (bind as Episode).transcript
    /**
     * A null value passes the String? cast and clears transcript; a non-String value throws
     * ClassCastException.
     */
    override fun set(bind: Any?, value: Any?) {
        (bind as Episode).transcript = value as String?
    }
}
