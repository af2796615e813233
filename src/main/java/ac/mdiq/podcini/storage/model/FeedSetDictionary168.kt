/*
 * Replaces the whole content of one dictionary property on a managed Feed with the dictionary held
 * in a RealmAny. The object, property key, source value, update policy and cache are all fixed
 * when the object is built. As a result, every call rewrites the same property from the same
 * captured value.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.RealmAny

class FeedSetDictionary168(
    private val obj: RealmObjectReference<Feed>,
    private val property: Long,
    private val value: RealmAny,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Unit {
    override fun invoke(it: RealmAny) {
        // The stored dictionary is cleared and then refilled from the given value
        val nativePointer =
            RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(property))
        RealmInterop.realm_dictionary_clear(nativePointer)
        val operator = realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            nativePointer,
            false,
            false
        )
        // The source is the value captured at construction. Because the clear ran first, keys that
        // were stored before but are absent from that value do not survive: stored {a, b} with
        // value {b, c} ends as {b, c}.
        operator.putAll(value.asDictionary(), updatePolicy, cache)
    }
}
