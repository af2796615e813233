/*
 * Setter callback that replaces a list property of a managed object with the captured RealmAny's
 * elements, using a PropertyKey built from the Long key and forwarding updatePolicy and cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.RealmAny

// Replaces the list under the key with the elements of the captured value
class `SyncPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$71`(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: Map<Any?, Any?>) : (RealmAny) -> Any {
    override fun invoke(any: RealmAny): Any {
        // Obtains a native handle to the list under the key on the managed object.
        val nativePointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing before inserting keeps none of the previous elements in the stored list.
        RealmInterop.realm_list_clear(nativePointer)
        // Elements are taken from the captured value, whose cast throws if it is not a RealmAny,
        // and go in from index 0 in order.
        return realmAnyListOperator(obj.mediator, obj.owner, nativePointer, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
