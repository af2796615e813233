/*
 * Exposes Feed.autoDelete as a mutable property reference for code that reads or writes it
 * generically.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedAutoDeleteProperty : MutablePropertyReference1Impl(Feed::class.java, "autoDelete", "getAutoDelete()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).autoDelete
    }

    /**
     * The receiver must be a Feed and value a Number, else the casts throw ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).autoDelete = (value as Number).toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = FeedAutoDeleteProperty()
    }
}
