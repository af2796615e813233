/*
 * Replaces a dictionary property of a managed object with the entries held in a RealmAny, clearing
 * the native dictionary first so the property ends with only the new key-value pairs.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.RealmAny

class SyncPrefsAnyMapSetter4(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>) :
    (RealmAny) -> Unit {
    override fun invoke(p1: RealmAny) {
        val nativePointer = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Without this clear, putAll would keep stale keys: stored {a=1, b=2} with new {b=3} would
        // still contain a.
        RealmInterop.realm_dictionary_clear(nativePointer)
        val mapOperator = realmAnyMapOperator(obj.mediator, obj.owner, nativePointer, false, false)
        // The update policy and cache are passed unchanged to putAll.
        mapOperator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
