/*
 * Rewrites one list property of a managed object: the native list for the key is fetched, emptied,
 * and refilled through a RealmAny list operator from the value given at construction, and
 * insertAll's result goes back to the caller.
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

/**
 * Replaces the list stored under [key] of [obj] with the elements of [value].
 */
class FeedListSetter83 internal constructor(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Any {
    override fun invoke(any: RealmAny): Any {
        val pointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing before inserting at index 0 makes the stored list equal the new one: [x, y, z]
        // with value [p, q] ends as [p, q], in the value's order.
        RealmInterop.realm_list_clear(pointer)
        val listOperator = realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false)
        return listOperator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
