/*
 * Replaces a mixed-value list property of a managed object with the elements of a RealmAny list,
 * clearing the stored list before inserting the new elements at index zero.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.RealmAny

class SyncPrefsAnyListSetter1(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>) :
    (RealmAny) -> Any {
    override fun invoke(p1: RealmAny): Any {
        val nativePointer = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Clearing first makes the call replace rather than extend: a stored [a, b] with a new
        // list [c] ends as [c].
        RealmInterop.realm_list_clear(nativePointer)
        val listOperator = realmAnyListOperator(obj.mediator, obj.owner, nativePointer, false, false)
        // The cast throws ClassCastException when value is not a RealmAny.
        return listOperator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
