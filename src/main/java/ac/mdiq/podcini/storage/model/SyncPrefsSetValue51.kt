/*
 * Resets a list property on the target object to the elements of the RealmAny given to the
 * constructor. It inserts them with the captured updatePolicy and cache and returns the insertAll
 * result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.RealmAny

class SyncPrefsSetValue51(private val  obj: RealmObjectReference<*>, private val  key: Long, private val  value: Any?, private val  updatePolicy: UpdatePolicy, private val  cache: UnmanagedToManagedObjectCache) :
    (RealmAny) -> Any {
    override fun invoke(realmAny: RealmAny): Any {
        // Replace the whole list content with the elements of the captured value
        val pointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // The list is emptied before inserting, so after invoke it contains just the new elements
        // starting at index 0.
        RealmInterop.realm_list_clear(pointer)
        return realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
