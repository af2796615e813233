/*
 * Provides reference-based get and set for Episode.paymentLink.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodePaymentLinkRef : MutablePropertyReference1Impl(Episode::class.java, "paymentLink", "getPaymentLink()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Episode).paymentLink
    /**
     * Only a non-null String passes the cast; null throws.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Episode).paymentLink = value as String }
}
