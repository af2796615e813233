// Calls into krdb's internal API
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/**
 * Overwrites a list property on a managed object: realm_set_list yields a fresh native list for
 * key, it is cleared, and value's RealmAny elements are inserted from position 0 using
 * updatePolicy and cache.
 */
class `Feed$special$$inlined$setValue$io_github_xilinjia_krdb_library$139`(
    internal val obj: RealmObjectReference<*>,
    internal val key: PropertyKey,
    internal val value: Any?,
    internal val updatePolicy: UpdatePolicy,
    internal val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {

    override fun invoke(any: RealmAny): Any {
        val nativePointer = RealmInterop.realm_set_list(obj.objectPointer, key)
        RealmInterop.realm_list_clear(nativePointer)
        val operator = realmAnyListOperator(obj.mediator, obj.owner, nativePointer, false, false)
        // The result of insertAll is returned unchanged; a value that is not a RealmAny makes the
        // cast throw before anything is inserted into the already cleared list.
        return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
