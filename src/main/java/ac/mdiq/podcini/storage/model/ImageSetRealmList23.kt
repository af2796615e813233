/*
 * Overwrites a property of a managed object so that it holds a list whose elements come from a
 * list carried in a RealmAny. The property is first set to a native list and cleared. The elements
 * are then inserted through a list operator created from the object's mediator and owner
 * reference, with the update policy and object cache passed along.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.types.RealmAny

@Suppress("RemoveRedundantBackticks", "ClassName")
class `Image$special$$inlined$setValue$io_github_xilinjia_krdb_library$23`(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Any?> {
    override fun invoke(p1: RealmAny): Any? {
        val realmObjectReference: RealmObjectReference<*> = obj
        val propertyKey: PropertyKey = key
        val list: Any? = value
        val updatePolicy: UpdatePolicy = updatePolicy
        val map: UnmanagedToManagedObjectCache = cache
        val listPointer = RealmInterop.realm_set_list(realmObjectReference.objectPointer, propertyKey)
        // Without this clear, leftover elements from the previous list would stay behind the
        // inserted ones; with it, a new list of two items leaves exactly two.
        RealmInterop.realm_list_clear(listPointer)
        val uncheckedCast = realmAnyListOperator(realmObjectReference.mediator, realmObjectReference.owner, listPointer, false, false)
        // The cast throws ClassCastException if the captured value is not a RealmAny; insertAll's
        // result is returned unchanged to the caller.
        return uncheckedCast.insertAll(0, (list as RealmAny).asList(), updatePolicy, map)
    }
}
