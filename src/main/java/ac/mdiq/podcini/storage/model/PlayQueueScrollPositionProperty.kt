/*
 * Gives untyped read and write access to a PlayQueue's scrollPosition Int.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PlayQueueScrollPositionProperty : MutablePropertyReference1Impl(PlayQueue::class.java, "scrollPosition", "getScrollPosition()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as PlayQueue).scrollPosition
    /**
     * Any Number is converted with toInt, so a Long 42L stores 42 and a Double 3.9 stores 3.
     */
    override fun set(receiver: Any?, value: Any?)  { (receiver as PlayQueue).scrollPosition = (value as Number).toInt() }
}
