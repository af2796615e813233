/*
 * Exposes Feed.password as a mutable property reference with a String getter descriptor.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedPasswordProperty : MutablePropertyReference1Impl(Feed::class.java, "password", "getPassword()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).password
    }

    /**
     * Stores the given String as is; null or non-String input fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).password = value as String
    }

    companion object {
        @JvmField
        val INSTANCE = FeedPasswordProperty()
    }
}
