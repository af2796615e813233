/*
 * Exposes Feed.volumeAdaption as a mutable property reference; both accessors cast the receiver to
 * Feed.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class FeedVolumeAdaptionProperty : MutablePropertyReference1Impl(Feed::class.java, "volumeAdaption", "getVolumeAdaption()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Feed).volumeAdaption
    }

    /**
     * Any Number is narrowed by toInt, so a Long 3L stores 3 and a Double 0.5 stores 0.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Feed).volumeAdaption = (value as Number).toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = FeedVolumeAdaptionProperty()
    }
}
