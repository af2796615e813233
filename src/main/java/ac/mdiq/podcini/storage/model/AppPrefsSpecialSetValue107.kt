/*
 * Rewrites a list property of a managed object from the list carried by the captured value. The
 * native list for the key is cleared, and the new elements are then inserted from position zero
 * through a RealmAny list operator. insertAll's result is returned. Any value that is not a
 * RealmAny makes the cast throw.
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

class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$107`(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Any?> {
    override fun invoke(p1: RealmAny): Any? {
        val realmFieldPtr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing before inserting means no old elements are left after the new ones.
        RealmInterop.realm_list_clear(realmFieldPtr)
        // Starting at index 0 of an empty list keeps the source order; unmanaged objects among the
        // elements go through updatePolicy and cache.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            realmFieldPtr,
            false,
            false
        ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
