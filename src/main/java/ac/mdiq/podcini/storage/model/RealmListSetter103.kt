/*
 * Builds a callback that overwrites one list property of a managed realm object with the elements
 * of the RealmAny list captured at construction. It returns whatever the insert returns.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Replaces the list stored in the property with the list held by the captured value
class RealmListSetter103(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Any> {
    override operator fun invoke(input: RealmAny): Any {
        val reference = obj
        val interopChanges = RealmInterop.realm_set_list(
            reference.objectPointer,
            PropertyKey(key)
        )
        // Emptying the native list first means the insert at index 0 leaves exactly the new
        // elements in their original order, with no old elements after them.
        RealmInterop.realm_list_clear(interopChanges)
        // A captured value that is not a RealmAny fails this cast, once the list is already
        // cleared.
        val asList = (value as RealmAny).asList()
        val operator = realmAnyListOperator(
            reference.mediator,
            reference.owner,
            interopChanges,
            false,
            false
        )
        return operator.insertAll(
            0,
            asList,
            updatePolicy,
            cache
        )
    }
}
