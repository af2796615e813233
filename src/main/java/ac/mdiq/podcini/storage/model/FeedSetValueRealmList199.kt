/*
 * Returns a callback that replaces one list property of a managed object with the elements of the
 * list held in value. It gets the native list for the key, empties it, and inserts the source
 * elements through a list operator bound to the object's mediator and owner.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Replaces the list property with the elements of the captured RealmAny list.
class FeedSetValueRealmList199(
    val obj: RealmObjectReference<out BaseRealmObject>,
    val key: PropertyKey,
    val value: Any?,
    val updatePolicy: UpdatePolicy,
    val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    override fun invoke(it: RealmAny): Any {
        val realmListPtr = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Without this clear, the new elements would be added to the old ones.
        RealmInterop.realm_list_clear(realmListPtr)
        // A non-RealmAny value fails here with ClassCastException.
        val valueObj = value as RealmAny
        val mutableRealmList = realmAnyListOperator(
            obj.mediator,
            obj.owner,
            realmListPtr,
            false,
            false
        )
        // Inserting at index 0 into the emptied list keeps source order, e.g. [a, b, c] is stored
        // as [a, b, c]; the operator's result is returned.
        return mutableRealmList.insertAll(0, valueObj.asList(), updatePolicy, cache)
    }
}
