/*
 * Binds a target object, property key, source value, update policy and import cache into a
 * function that overwrites a dictionary property. invoke ignores its own argument and takes the
 * entries from the captured value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Replaces the dictionary property with the given key by the dictionary held in the RealmAny value
class SyncPrefsSpecialSetValue28(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    public override fun invoke(boxedReference: RealmAny) {
        val mapPointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first means keys absent from the new dictionary do not survive the write.
        RealmInterop.realm_dictionary_clear(mapPointer)
        // The cast throws if the captured value is not a RealmAny. updatePolicy and cache are
        // handed to putAll for the entries it stores.
        realmAnyMapOperator(obj.mediator, obj.owner, mapPointer, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
