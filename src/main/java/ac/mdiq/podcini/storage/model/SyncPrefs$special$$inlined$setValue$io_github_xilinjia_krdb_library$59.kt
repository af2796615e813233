/*
 * Replaces the list held in one property of a managed object with the elements of a captured
 * RealmAny value, and returns whatever insertAll returns.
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

class `SyncPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$59`(
    private val owner: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val policy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
    override fun invoke(item: RealmAny): Any {
        val pointer = RealmInterop.realm_set_list(owner.objectPointer, PropertyKey(key))
        // The list is emptied first so that inserting at index 0 leaves exactly the elements of
        // value, in their order.
        RealmInterop.realm_list_clear(pointer)
        // A null value, or one that is not a RealmAny, makes the cast throw after the list has
        // already been cleared.
        return realmAnyListOperator(
            owner.mediator,
            owner.owner,
            pointer,
            false,
            false,
        )
            .insertAll(0, (value as RealmAny).asList(), policy, cache)
    }
}
