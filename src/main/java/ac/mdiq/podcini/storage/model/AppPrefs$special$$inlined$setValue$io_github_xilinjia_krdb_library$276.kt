// Uses internal members of the krdb library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/**
 * Sets a property of RealmAny type that holds a dictionary:
 * the dictionary under [key] of [obj] is cleared and filled with the entries of [value].
 */
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$276`(private val obj: RealmObjectReference<*>, private val key: Long,
                         private val value: Any?, private val updatePolicy: UpdatePolicy,
                         private val cache: MutableMap<BaseRealmObject, BaseRealmObject>): (RealmAny)->Unit {
    override fun invoke(any: RealmAny) {
        // Turns the property into a dictionary and returns a native pointer to it.
        val pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Emptied first, so afterwards only the entries of [value] remain and no old key survives.
        RealmInterop.realm_dictionary_clear(pointer)
        val x = realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
        // A null or non-RealmAny [value] fails this cast after the dictionary was cleared.
        x.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
