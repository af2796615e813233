/*
 * Fills one dictionary property of a managed object from the captured value. invoke does not use
 * its argument. It obtains the dictionary at the key, clears it, and puts every entry of value
 * using the captured updatePolicy and cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/**
 * Replaces the dictionary in the property with the given [key] by the dictionary held in [value].
 */
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$60`(
    internal val obj: RealmObjectReference<*>,
    internal val key: Long,
    internal val value: Any?,
    internal val updatePolicy: UpdatePolicy,
    internal val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {

    override fun invoke(any: RealmAny) {
        val pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first means keys missing from the new dictionary do not survive the update.
        RealmInterop.realm_dictionary_clear(pointer)
        // A null or non-RealmAny value throws at this cast after the clear has already emptied the
        // dictionary.
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
