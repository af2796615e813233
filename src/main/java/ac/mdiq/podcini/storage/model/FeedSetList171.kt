/*
 * Replaces the whole content of one list property on a managed Feed with the list held in a
 * RealmAny, and returns whatever insertAll returns. The object, property key, source value, update
 * policy and cache are fixed when the object is built, so each call rewrites the same property.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.RealmAny

class FeedSetList171(
    private val obj: RealmObjectReference<Feed>,
    private val property: Long,
    private val value: RealmAny,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Any {
    override fun invoke(it: RealmAny): Any {
        // The stored list is cleared and then refilled from the given value
        val nativePointer =
            RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(property))
        RealmInterop.realm_list_clear(nativePointer)
        val operator = realmAnyListOperator(
            obj.mediator,
            obj.owner,
            nativePointer,
            false,
            false
        )
        // On the list just cleared, index 0 is the only valid insert position. The stored list
        // therefore ends equal to the captured value, in the same order: stored [a, b, c] with
        // value [x, y] ends as [x, y].
        return operator.insertAll(0, value.asList(), updatePolicy, cache)
    }
}
