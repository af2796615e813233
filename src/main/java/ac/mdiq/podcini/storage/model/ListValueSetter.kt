/*
 * Replaces every element of one list property on a managed object with the elements of a stored
 * value, and returns whatever the bulk insert returns. On each call the native list for key is
 * fetched and cleared, then refilled through a list operator bound to the object's mediator and
 * owner, using the stored update policy and cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class ListValueSetter(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: PropertyKey,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any? {

    override operator fun invoke(any: RealmAny): Any? {
        val newRealmValueList = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Delete all existing values before inserting the new ones.
        RealmInterop.realm_list_clear(newRealmValueList)
        // Inserting at index 0 into an empty list keeps the source order: for example, a value
        // list [a, b, c] becomes elements 0, 1 and 2.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            newRealmValueList,
            false,
            false
        ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
