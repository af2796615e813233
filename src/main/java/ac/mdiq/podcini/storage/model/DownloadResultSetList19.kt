/*
 * Overwrites a list property of a managed object with the elements of the captured value's list.
 * Invoking it gets a native list handle for the property at key, empties that list, then inserts
 * every source element from index zero under the captured update policy and cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.RealmAny

class `DownloadResult$special$$inlined$setValue$io_github_xilinjia_krdb_library$19`(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectReference<*>>,
) : (RealmAny) -> Any {
    override fun invoke(any: RealmAny): Any {
        val dstList = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // The list is cleared first so that it ends up holding only the new elements, rather than
        // the old ones followed by the new.
        RealmInterop.realm_list_clear(dstList)
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            dstList,
            false,
            false
        ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
