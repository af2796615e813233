/*
 * Gives generic read and write access to the RealmSet of strings held in
 * AppPrefs.mobileUpdateTypes through a mutable property reference.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl

object MobileUpdateTypesProperty : MutablePropertyReference1Impl(AppPrefs::class.java, "mobileUpdateTypes", "getMobileUpdateTypes()Lio/github/xilinjia/krdb/types/RealmSet;", 0) {
    override fun get(receiver: Any?): Any? {
        // The set returned is the one held by the receiver, not a copy made here.
        return (receiver as AppPrefs).mobileUpdateTypes
    }

    /**
     * The cast checks only that the value is a RealmSet; its String element type is not verified
     * at this point.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AppPrefs).mobileUpdateTypes = value as RealmSet<String>
    }
}
