/*
 * Writes one AppPrefs property, chosen by its column key, from a RealmValue passed in as a
 * function argument.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.internal.interop.realm_value_t

class AppPrefsSpecialSetValue21(private val obj: RealmObjectReference<AppPrefs>,
                      private val key: Long) : (RealmValue) -> Unit {
    override fun invoke(p1: RealmValue) {
        setValue(p1.value)
    }

    /**
     * Rewraps the bare value so setValueTransportByKey gets a RealmValue again, which lets callers
     * holding only a realm_value_t call this directly.
     */
    fun setValue(value: realm_value_t) {
        RealmObjectHelper.setValueTransportByKey(this.obj, PropertyKey(this.key), RealmValue(value))
    }
}
