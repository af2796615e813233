/*
 * Lets this file use library declarations marked internal. The body replaces a list property found
 * by key: the native list is cleared and refilled from index 0 with the list held in the
 * constructor's value, and the result of insertAll is returned.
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

class AppPrefsSetValue179(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: Map<*, *>): (RealmAny) -> Any? {
    /**
     * The cache is cast without a check to a mutable object-to-object map, so a wrongly typed map
     * is not detected here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(any: RealmAny): Any? {
        val nativePtr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        RealmInterop.realm_list_clear(nativePtr)
        val operator = realmAnyListOperator(obj.mediator, obj.owner, nativePtr, false, false)
        // value must be a RealmAny, or the cast throws ClassCastException; because the list was
        // just cleared, inserting at 0 keeps the source order.
        return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache as MutableMap<BaseRealmObject, BaseRealmObject>)
    }
}
