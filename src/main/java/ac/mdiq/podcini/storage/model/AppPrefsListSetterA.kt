/*
 * Builds a (RealmAny) -> Any callback for one list property: invoke fetches the native list for
 * the key, clears it, wraps it in a RealmAny list operator and inserts the captured value's
 * elements.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Replaces the list stored under the key with the elements of the given RealmAny value.
internal class AppPrefsListSetterA(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    override fun invoke(it: RealmAny): Any {
        val operatorPointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first makes the stored list hold only the new elements.
        RealmInterop.realm_list_clear(operatorPointer)
        val operator = realmAnyListOperator(obj.mediator, obj.owner, operatorPointer, false, false)
        // Since the list is empty, inserting at index 0 keeps the source order, so [a, b] is
        // stored as [a, b]. The insertAll result is returned, and a null or non-RealmAny value
        // throws at the cast.
        return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
