/*
 * Wraps Episode.hasSetRepeat, a Boolean flag, in a mutable property reference for reading and
 * writing by reference.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeHasSetRepeatRef : MutablePropertyReference1Impl(Episode::class.java, "hasSetRepeat", "getHasSetRepeat()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).hasSetRepeat
    /**
     * A null value throws, since the cast is to non-null Boolean.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).hasSetRepeat = value as Boolean }
}
