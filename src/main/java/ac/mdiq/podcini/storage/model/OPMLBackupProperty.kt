/*
 * Exposes AppPrefs.OPMLBackup as a mutable property reference that reads and writes the flag on
 * the passed AppPrefs receiver.
 */
package ac.mdiq.podcini.storage.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

object OPMLBackupProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "OPMLBackup", "getOPMLBackup()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AppPrefs).OPMLBackup
    }

    /**
     * A null or non-Boolean value makes the cast throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).OPMLBackup = value as Boolean
    }
}
