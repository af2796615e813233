/*
 * Replaces the whole list held in a RealmAny property of a managed Episode. It gets the native
 * list at the column key, clears it, and inserts every element of the captured value starting at
 * index 0. It returns whatever insertAll returns, and ignores its own argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class `Episode$special$$inlined$setValue$io_github_xilinjia_krdb_library$119`(
    private val obj: RealmObjectReference<Episode>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>)
    : (RealmAny) -> Any? {
    override fun invoke(it: RealmAny): Any? {
        val pointer = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Inserting at index 0 without this clear would leave the old elements after the new ones.
        // For example, an old [a, b] plus a new [c] would become [c, a, b].
        RealmInterop.realm_list_clear(pointer)
        // The cast throws if value is null or is not a RealmAny.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            pointer,
            false,
            false
        ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
