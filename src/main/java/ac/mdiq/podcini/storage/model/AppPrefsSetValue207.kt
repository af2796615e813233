// The krdb members used here are internal to the library; they are normally reached through its inline setValue.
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
 * Replaces the whole list property at the column key with the elements of the captured value,
 * which must be a RealmAny holding a list.
 */
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$207`(
    private val obj: RealmObjectReference<AppPrefs>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Any> {
    /**
     * The listValue argument is not read; the result of insertAll is returned, unlike the
     * dictionary writers, which return Unit.
     */
    override fun invoke(listValue: RealmAny): Any {
        val pointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing before inserting at index 0 makes the stored list equal the new one, so [x, y]
        // stored and [z] given ends as [z], not [z, x, y].
        RealmInterop.realm_list_clear(
            pointer
        )
        // The cast throws ClassCastException if value is not a RealmAny; updatePolicy and cache
        // are passed on to insertAll.
        return realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false).insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache
        )
    }
}
