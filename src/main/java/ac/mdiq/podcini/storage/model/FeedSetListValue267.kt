/*
 * Replaces the contents of one list-typed property of a managed object with the elements of the
 * RealmAny list stored in value. It sets the property to a native list, empties it, and inserts
 * all elements starting at index 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class FeedSetListValue267(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Boolean {
    override fun invoke(value: RealmAny): Boolean {
        val key = key
        val pointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Emptying the list before inserting at index 0 leaves just the new elements, in order;
        // otherwise they would sit in front of whatever was already there.
        RealmInterop.realm_list_clear(pointer)
        val listOperator = realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false)
        return listOperator.insertAll(
            index = 0,
            elements = (this.value as RealmAny).asList(),
            updatePolicy = updatePolicy,
            cache = cache
        )
    }
}
