/*
 * Provides untyped get and set access to a PlayQueue's binLimit Int.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PlayQueueBinLimitProperty : MutablePropertyReference1Impl(PlayQueue::class.java, "binLimit", "getBinLimit()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as PlayQueue).binLimit
    /**
     * Any Number is narrowed with toInt, so a Long 300L stores 300. A non-Number value throws.
     */
    override fun set(receiver: Any?, value: Any?)  { (receiver as PlayQueue).binLimit = (value as Number).toInt() }
}
