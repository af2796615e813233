/*
 * Callable that rebuilds one list property of a managed object from the RealmAny captured as
 * value; invoke ignores its own argument.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.RealmAny

// Replaces the list stored under the key with the elements of the RealmAny value.
internal class ListValueSetter119(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Any {
    override fun invoke(p1: RealmAny): Any {
        val listPtr = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Emptying first leaves exactly the new elements after insertAll, kept in source order
        // because insertion starts at index 0.
        RealmInterop.realm_list_clear(listPtr)
        // Casting value throws if it is null or not a RealmAny; the result is whatever insertAll
        // returns.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            listPtr,
            false,
            false
        ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
