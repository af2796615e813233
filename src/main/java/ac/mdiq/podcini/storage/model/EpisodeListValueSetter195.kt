/*
 * Replaces a list property of a managed object with the elements of a RealmAny list, as a function
 * object returning the result of insertAll; the raw key is wrapped in PropertyKey to locate the
 * list.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

@Suppress("invisible_reference", "invisible_member")
class EpisodeListValueSetter195(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<RealmObjectReference<*>, BaseRealmObject>) : (RealmAny) -> Any {
    override fun invoke(realmAny: RealmAny): Any {
        // Replace the entire list with the new values
        val listPtr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first means the list ends up holding only the new elements, not the old ones
        // followed by the new.
        RealmInterop.realm_list_clear(listPtr)
        // Inserting at index 0 into the now empty list keeps the source order; value must be a
        // RealmAny or the cast throws.
        return realmAnyListOperator(obj.mediator, obj.owner, listPtr, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
