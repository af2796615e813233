/*
 * Sets one property of a managed AppPrefs object from a RealmValue already in transport form, by
 * forwarding through setRealmValue to RealmObjectHelper.setValueTransportByKey with the key
 * wrapped in PropertyKey.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

public class AppPrefsValueSetter41(
    private val obj: RealmObjectReference<AppPrefs>,
    private val key: Long
) : (RealmValue) -> Unit {
    override fun invoke(value: RealmValue) {
        setRealmValue(value)
    }

    private fun setRealmValue(value: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), value)
    }
}
