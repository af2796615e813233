/*
 * Gives reflection-style get and set access to a PlayQueue's launchAutoEQDlWhenEmpty Boolean for
 * code that works with properties generically.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PlayQueueLaunchAutoEQDlWhenEmptyProperty : MutablePropertyReference1Impl(PlayQueue::class.java, "launchAutoEQDlWhenEmpty", "getLaunchAutoEQDlWhenEmpty()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as PlayQueue).launchAutoEQDlWhenEmpty
    /**
     * A non-Boolean value throws before assignment.
     */
    override fun set(receiver: Any?, value: Any?)  { (receiver as PlayQueue).launchAutoEQDlWhenEmpty = value as Boolean }
}
