/*
 * Writes an already converted RealmValue into the property at key of a SubscriptionsPrefs object,
 * with no conversion or validity check of its own.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmValue

class SubscriptionsPrefsValueSetter29(
    private val obj: RealmObjectReference<SubscriptionsPrefs>,
    private val key: Long
) : Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
