/*
 * Writes an already converted native value into one property of a stored object, chosen by its
 * key.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.internal.interop.realm_value_t

class ValueSetter197(private val obj: RealmObjectReference<*>, private val key: Long) :  (RealmValue) -> Unit {
    override fun invoke(value: RealmValue) {
        // Unwraps the RealmValue to its raw realm_value_t before writing it.
        setValue(value.value)
    }
    private fun setValue(realmValue: realm_value_t) {
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
