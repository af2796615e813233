/*
 * Reads and writes the AppPrefs.OPMLFeedsToRestore count through a mutable property reference that
 * casts its receiver to AppPrefs.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object OPMLFeedsToRestoreProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "OPMLFeedsToRestore", "getOPMLFeedsToRestore()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).OPMLFeedsToRestore
    }

    /**
     * Any Number is truncated with toInt, so 5L stores 5 and 5.6 stores 5.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).OPMLFeedsToRestore = (value as Number).toInt()
    }
}
