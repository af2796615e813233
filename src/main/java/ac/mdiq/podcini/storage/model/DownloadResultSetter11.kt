/*
 * Replaces a list property of a managed object: the native list is fetched by key, cleared, then
 * refilled from index 0 with the elements of the captured value, which must be a RealmAny holding
 * a list.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.types.RealmAny

private class DownloadResultSetter11(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any, RealmObjectReference<*>>) : (RealmAny) -> Any? {
    override fun invoke(p1: RealmAny): Any? {
        val list = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Without clearing, the old items would remain after the inserted ones.
        RealmInterop.realm_list_clear(list)
        return realmAnyListOperator(obj.mediator, obj.owner, list, false, false).insertAll(0,
            (value as RealmAny).asList(),updatePolicy,cache)
    }
}
