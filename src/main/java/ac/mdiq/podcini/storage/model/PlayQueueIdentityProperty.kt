/*
 * Exposes a PlayQueue's identity String through untyped get and set calls keyed to that one
 * property.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PlayQueueIdentityProperty : MutablePropertyReference1Impl(PlayQueue::class.java, "identity", "getIdentity()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as PlayQueue).identity
    /**
     * A null or non-String value throws at the cast, and nothing is written.
     */
    override fun set(receiver: Any?, value: Any?)  { (receiver as PlayQueue).identity = value as String }
}
