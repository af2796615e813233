/*
 * Exposes Episode.playState as a mutable property reference whose setter goes through
 * setPlayStateProperty.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodePlayStateRef : MutablePropertyReference1Impl(Episode::class.java, "playState", "getPlayState()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).playState
    /**
     * Writes call setPlayStateProperty instead of assigning playState directly, after narrowing
     * any Number to Int.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).setPlayStateProperty((value as Number).toInt()) }
}
