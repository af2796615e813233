/*
 * Setter callback that replaces a dictionary property with the entries of the captured RealmAny,
 * wrapping the Long key as a PropertyKey and forwarding updatePolicy and cache to putAll.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.RealmAny

// Replaces the dictionary under the key with the entries of the captured value
class `SyncPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$68`(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: Map<Any?, Any?>) : (RealmAny) -> Unit  {
    override fun invoke(any: RealmAny) {
        // Gets a native handle to the dictionary stored under the key.
        val nativePointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first means keys missing from the new value do not linger after putAll.
        RealmInterop.realm_dictionary_clear(nativePointer)
        // The entries come from the captured value; anything other than a RealmAny makes the cast
        // throw.
        realmAnyMapOperator(obj.mediator, obj.owner, nativePointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
