/*
 * Replaces a list-valued property of a SubscriptionsPrefs object, stored inside a RealmAny. It
 * takes the native list for the property key and clears it. It then inserts every element of the
 * new value from index 0, passing the caller's update policy and cache map through unchanged.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectInternal
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.RealmAny

class SubscriptionsPrefsListSetter3(
    private val obj: RealmObjectReference<SubscriptionsPrefs>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectInternal>
) : Function1<RealmAny, Any?> {
    override fun invoke(realmAny: RealmAny): Any {
        val result = RealmInterop.realm_set_list(obj.objectPointer, key)
        // The stored list is emptied before the new elements are inserted
        RealmInterop.realm_list_clear(result)
        val mediator = obj.mediator
        val realmReference = obj.owner
        val operator = realmAnyListOperator(mediator, realmReference, result, false, false)
        // Elements come from the constructor's value, and a value that is not a RealmAny fails the
        // cast. Example: stored [a, b, c] with new [x, y] ends as [x, y].
        return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
