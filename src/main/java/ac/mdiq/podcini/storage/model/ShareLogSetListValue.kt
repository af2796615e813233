/*
 * Replaces a list property on a managed ShareLog with the elements of the stored RealmAny list and
 * returns the result of the insert.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

internal class ShareLogSetListValue(private val obj: RealmObjectReference<ShareLog>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Any {
    override fun invoke(realmAny: RealmAny): Any {
        // Gets the native list pointer for the property identified by key.
        val listPtr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // The list is emptied so that inserting at index 0 leaves exactly the new elements.
        RealmInterop.realm_list_clear(listPtr)
        val operator = realmAnyListOperator(obj.mediator, obj.owner, listPtr, false, false)
        // value must hold a RealmAny list; the elements are inserted in their original order from
        // position 0.
        return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
