/*
 * Wraps Episode.aiContent in a mutable property reference, so generic code can get and set it on
 * any Episode.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Both get and set cast the receiver, so passing anything other than an Episode throws.
 */
object EpisodeAiContentRef : MutablePropertyReference1Impl(Episode::class.java, "aiContent", "getAiContent()Ljava/lang/Boolean;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).aiContent
    /**
     * The nullable cast lets null through, clearing the value.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).aiContent = value as Boolean? }
}
