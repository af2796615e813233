/*
 * Exposes AppPrefs.episodeCacheSize as a mutable property reference for generic reads and writes
 * on an AppPrefs receiver.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EpisodeCacheSizeProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "episodeCacheSize", "getEpisodeCacheSize()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).episodeCacheSize
    }

    /**
     * Any Number is narrowed with toInt, so a Long 20 stores 20 and a Double 20.7 stores 20.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).episodeCacheSize = (value as Number).toInt()
    }
}
