/*
 * Binds a target object, property key, source value, update policy and import cache into a
 * function that overwrites a list property. invoke ignores its own argument and takes the new
 * elements from the captured value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Replaces the list property with the given key by the list held in the RealmAny value
class SyncPrefsSpecialSetValue3(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Any> {
    public override fun invoke(boxedReference: RealmAny): Any {
        val listPointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a replacement rather than an append, so insertion can start at
        // index 0.
        RealmInterop.realm_list_clear(listPointer)
        val list = realmAnyListOperator(obj.mediator, obj.owner, listPointer, false, false)
        // The cast throws if the captured value is not a RealmAny. insertAll's result is returned
        // as the function's value.
        return list.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
