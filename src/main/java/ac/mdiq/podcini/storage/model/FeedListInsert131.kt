/*
 * Replaces the list held in one property of a managed object with the elements of the captured
 * value. The property is looked up by key as a native list, emptied, wrapped in a RealmAny list
 * operator, and then filled with all new elements in order, using the update policy and object
 * cache. The result of the insert is returned to the caller.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmListPointer
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class FeedListInsert131(private val obj: RealmObjectReference<BaseRealmObject>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: Map<*, BaseRealmObject?>) : Function1<RealmAny, Any> {
    override fun invoke(p1: RealmAny): Any {
        // The raw long key is wrapped in PropertyKey because that is the type the list lookup
        // takes.
        val listPointer: RealmListPointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        RealmInterop.realm_list_clear(listPointer)
        val listAccessor =
            realmAnyListOperator(obj.mediator, obj.owner, listPointer, false, false)
        // After the clear the list is empty, so inserting at index 0 keeps the source order. For
        // example, [a, b] becomes exactly [a, b]. value must be a RealmAny holding a list, or the
        // cast fails.
        return listAccessor.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
