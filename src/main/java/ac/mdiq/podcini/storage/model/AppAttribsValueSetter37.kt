/*
 * Passes a prepared RealmValue straight to RealmObjectHelper to store it in obj's property at key;
 * the caller must build the transport in the property's native form.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

class AppAttribsValueSetter37(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey) : Function1<RealmValue, Unit> {
    public override fun invoke(v: RealmValue): Unit {
        RealmObjectHelper.setValueTransportByKey(obj, key, v)
    }
}
