/*
 * Replaces a list property of a stored object with the elements held in value and returns what
 * insertAll returns, while the RealmAny passed to invoke is ignored.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class ListSetter199(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: Map<*, *>) :  (RealmAny) -> Any{
    @Suppress("UNCHECKED_CAST")
    override fun invoke(any: RealmAny): Any {
        val listPtr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Emptied first, so the insert at index 0 leaves only the new elements, in the order of
        // value.
        RealmInterop.realm_list_clear(listPtr)
        // Throws ClassCastException if value is not a RealmAny.
        return realmAnyListOperator(obj.mediator, obj.owner, listPtr, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache as MutableMap<BaseRealmObject, BaseRealmObject>)
    }
}
