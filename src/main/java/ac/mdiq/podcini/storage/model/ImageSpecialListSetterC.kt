/*
 * Calling this function object overwrites the list at key on obj with the elements of the captured
 * value. That value must be a RealmAny list, otherwise the cast throws, and the RealmAny handed to
 * invoke is ignored.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class ImageSpecialListSetterC(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    override fun invoke(it: RealmAny): Any {
        // Replaces the stored list with the elements of the given RealmAny list
        val list = RealmInterop.realm_set_list(obj.objectPointer, key)
        // The clear leaves an empty list, so insertAll at index 0 yields exactly value's order.
        // For example, [a, b, c] replaced by [x, y] gives [x, y].
        RealmInterop.realm_list_clear(list)
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            list,
            false,
            false
        ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
