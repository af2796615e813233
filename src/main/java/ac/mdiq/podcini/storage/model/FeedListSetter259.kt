/*
 * Sets a list property, found by its numeric key, to the elements of value. It clears the native
 * list and inserts the new elements from position 0, passing along the update policy and cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop

class FeedListSetter259(private val obj: RealmObjectReference<*>,
                        private val key: Long,
                        private val value: Any?,
                        private val updatePolicy: io.github.xilinjia.krdb.UpdatePolicy,
                        private val cache: MutableMap<Any, Any>
) : (io.github.xilinjia.krdb.types.RealmAny) -> Any {
    override fun invoke(it: io.github.xilinjia.krdb.types.RealmAny): Any {
        val listPtr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        RealmInterop.realm_list_clear(listPtr)
        // The cast needs value to be a non-null RealmAny; insertAll's result becomes invoke's
        // return value.
        return io.github.xilinjia.krdb.internal.realmAnyListOperator(obj.mediator, obj.owner, listPtr, false, false)
            .insertAll(0, (value as io.github.xilinjia.krdb.types.RealmAny).asList(), updatePolicy, cache)
    }

}
