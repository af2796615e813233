/*
 * Replaces the contents of a list property of a Feed object with the elements of a captured
 * RealmAny value, and is used as a function object. The argument passed to invoke is ignored, so
 * the write always uses the constructor's value, policy and cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class FeedSpecialSetValue143(
    private val obj: RealmObjectReference<Feed>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectReference<out BaseRealmObject?>>
) : (RealmAny)->Any {
    /**
     * The warning is suppressed for the unchecked cast of cache in the insertAll call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: RealmAny): Any {
        val _objPtr = obj.objectPointer
        val _keyInner: Long = key
        // The stored list is cleared and refilled with the elements of the new value
        val _ptr = RealmInterop.realm_set_list(_objPtr, PropertyKey(_keyInner))
        RealmInterop.realm_list_clear(_ptr)
        val _list = realmAnyListOperator(obj.mediator, obj.owner, _ptr, false, false)
        // Inserting at index 0 into the just-cleared list leaves it holding exactly the new
        // elements, in order. A null or non-RealmAny value fails at the cast after the old
        // elements are already gone.
        return _list.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache as MutableMap<BaseRealmObject, BaseRealmObject>)
    }
}
