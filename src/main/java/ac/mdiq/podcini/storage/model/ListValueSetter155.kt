/*
 * Replaces a list property of a stored object with the list inside a RealmAny value: invoke gets
 * the native list for the key, empties it, then inserts all elements at index 0 with the given
 * update policy and copy cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.RealmAny

class ListValueSetter155(private val obj: RealmObjectReference<*>, private val key: PropertyKey, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: UnmanagedToManagedObjectCache) :
    Function1<RealmAny, Any> {
    override fun invoke(value: RealmAny): Any {
        val ptr = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Emptying first leaves the property holding exactly the new elements in order; the
        // elements come from the constructor's value cast to RealmAny, not from the invoke
        // argument.
        RealmInterop.realm_list_clear(ptr)
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            ptr,
            false,
            false
        ).insertAll(index = 0, elements = (this.value as RealmAny).asList(), updatePolicy = updatePolicy, cache = cache) as Any
    }
}
