/*
 * Replaces a list property of a managed object with the elements of the RealmAny list held in
 * value, and returns whatever insertAll reports.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.RealmAny

class FeedListSetter255(private val obj: RealmObjectReference<*>,
                        private val key: Long,
                        private val value: Any?,
                        private val updatePolicy: io.github.xilinjia.krdb.UpdatePolicy,
                        private val cache: MutableMap<Any, Any>
) : (RealmAny) -> Any {
    override fun invoke(it: RealmAny): Any {
        val listPtr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing and then inserting at index 0 yields exactly the new list: old [a, b] with new
        // [c] becomes [c], while skipping the clear would give [c, a, b].
        RealmInterop.realm_list_clear(listPtr)
        return realmAnyListOperator(obj.mediator, obj.owner, listPtr, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }

}
