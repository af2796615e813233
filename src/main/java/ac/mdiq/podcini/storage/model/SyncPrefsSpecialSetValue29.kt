/*
 * Binds one object reference and property key into a one-argument function. Code that produces a
 * RealmValue can then call it to write that value into that one fixed property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

// Writes a primitive value transport to the property with the given key
class SyncPrefsSpecialSetValue29(private val obj: RealmObjectReference<*>, private val key: Long) : Function1<RealmValue, Unit> {
    public override fun invoke(value: RealmValue) { RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), value) }
}
