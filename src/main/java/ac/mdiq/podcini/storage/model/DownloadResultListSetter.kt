/*
 * Fills a list property of a Realm object from the captured RealmAny value. It gets a native list
 * for the key, empties it, wraps it in a RealmAny list operator and inserts the value's elements
 * from index 0. The argument passed to invoke is never read.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Replaces the list stored under the key with the list held by the captured RealmAny value
class DownloadResultListSetter(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
    override fun invoke(current: RealmAny): Any {
        val clonedList = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Clearing first means the list ends up holding only the new elements.
        RealmInterop.realm_list_clear(clonedList)
        val updated = realmAnyListOperator(
            obj.mediator,
            obj.owner,
            clonedList,
            false,
            false,
        )
        // A null or non-RealmAny value fails this cast after the list was already cleared.
        return updated.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
