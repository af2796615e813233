/*
 * Exposes PlayQueue.isLocked as an untyped, mutable property reference.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The JVM getter is isLocked rather than getIsLocked, following Kotlin's naming for is-prefixed
 * properties.
 */
internal object PlayQueueIsLockedProperty : MutablePropertyReference1Impl(PlayQueue::class.java, "isLocked", "isLocked()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as PlayQueue).isLocked
    override fun set(receiver: Any?, value: Any?)  { (receiver as PlayQueue).isLocked = value as Boolean }
}
