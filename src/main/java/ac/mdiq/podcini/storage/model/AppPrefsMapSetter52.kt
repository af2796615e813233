/*
 * Swaps a dictionary property of a managed AppPrefs object for the dictionary carried by a
 * RealmAny. It gets the dictionary at the key, clears it, and puts every new entry using the given
 * update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

@Suppress("REDUNDANT_PROJECTION")
class AppPrefsMapSetter52(
    private val obj: RealmObjectReference<AppPrefs>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(it: RealmAny) {
        val collectionPtr = RealmInterop.realm_set_dictionary(
            obj.objectPointer,
            key
        )
        // Clearing makes the result exactly the new entries: old {s:1, t:2} with new {t:4} ends as
        // {t:4}, not {s:1, t:4}.
        RealmInterop.realm_dictionary_clear(collectionPtr)
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            collectionPtr,
            false,
            false
        ).putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache
        )
    }
}
