/*
 * Writes a raw interop value into a property of a managed object, addressed by the Long key
 * captured at construction.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.internal.interop.realm_value_t

class SyncPrefsValueSetter1(private val obj: RealmObjectReference<*>, private val key: Long) :
    (RealmValue) -> Unit {
    override fun invoke(p1: RealmValue) {
        setTransportValue(p1.value)
    }

    /**
     * Wraps the raw value and the key in their interop types before writing by key.
     */
    fun setTransportValue(realmValue: realm_value_t) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), RealmValue(realmValue))
    }
}
