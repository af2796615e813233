/*
 * Wraps PlayQueue.playInSequence in a mutable property reference for untyped get and set calls.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PlayQueuePlayInSequenceProperty : MutablePropertyReference1Impl(PlayQueue::class.java, "playInSequence", "getPlayInSequence()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as PlayQueue).playInSequence
    /**
     * The value must be a Boolean or the cast throws.
     */
    override fun set(receiver: Any?, value: Any?)  { (receiver as PlayQueue).playInSequence = value as Boolean }
}
