/*
 * Exposes Feed.prefActionType as a mutable property reference; get and set each cast the receiver
 * to Feed first.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedPrefActionTypeProperty : MutablePropertyReference1Impl(Feed::class.java, "prefActionType", "getPrefActionType()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).prefActionType
    }

    /**
     * The value must be a non-null String, otherwise the cast throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).prefActionType = value as String
    }

    companion object {
        @JvmField
        val INSTANCE = FeedPrefActionTypeProperty()
    }
}
