/*
 * Replaces the content of one list property on a managed object with the list carried in the
 * constructor's value. The native list at the key is cleared, then the new elements are inserted.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.RealmAny

class EpisodeSetList95(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>) : Function1<RealmAny, Any> {
    override fun invoke(any: RealmAny): Any {
        val listPointer = RealmInterop.realm_set_list(obj.objectPointer, key)
        RealmInterop.realm_list_clear(listPointer)
        // The list is empty after the clear, so inserting at index 0 keeps source order: [a, b, c]
        // becomes [a, b, c]. The insertAll result is returned.
        return realmAnyListOperator(obj.mediator, obj.owner, listPointer, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
