/*
 * Exposes Episode.repeatInterval, a long, as a mutable property reference object.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object RepeatIntervalProperty : MutablePropertyReference1Impl(Episode::class.java, "repeatInterval", "getRepeatInterval()J", 0) {
    override fun get(bind: Any?): Any? = (bind as Episode).repeatInterval
    /**
     * Any Number is converted with toLong, for example Int 7 becomes 7L and Double 2.9 becomes 2;
     * a null value fails the cast.
     */
    override fun set(bind: Any?, value: Any?) {
        (bind as Episode).repeatInterval = (value as Number).toLong()
    }
}
