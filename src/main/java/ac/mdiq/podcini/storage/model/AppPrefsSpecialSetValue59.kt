/*
 * Fills one list property of a managed object from the captured value. The RealmAny argument to
 * invoke is unused. It obtains the list at the key, empties it, and inserts all elements of value
 * from position 0, returning what insertAll returns.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/**
 * Replaces the list in the property with the given [key] by the list held in [value].
 */
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$59`(
    internal val obj: RealmObjectReference<*>,
    internal val key: Long,
    internal val value: Any?,
    internal val updatePolicy: UpdatePolicy,
    internal val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {

    override fun invoke(any: RealmAny): Any {
        val pointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Emptying first means the result holds only the new elements, with no leftovers from
        // earlier contents.
        RealmInterop.realm_list_clear(pointer)
        // value must be a non-null RealmAny, or this cast throws before anything is inserted.
        return realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
