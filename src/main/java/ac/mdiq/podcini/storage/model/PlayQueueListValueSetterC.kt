/*
 * Resets a list property of a stored object and refills it from value: the native list is fetched
 * for key and cleared, then every element of value is inserted in order from the front.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class PlayQueueListValueSetterC(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectReference<out BaseRealmObject>>
) : (RealmAny) -> Any {

    override fun invoke(realmAny: RealmAny): Any {
        val ptr = RealmInterop.realm_set_list(obj.objectPointer, key)
        // The clear must run before insertion; inserting at 0 afterwards keeps the elements in the
        // order given.
        RealmInterop.realm_list_clear(ptr)
        val target = realmAnyListOperator(
            obj.mediator,
            obj.owner,
            ptr,
            false,
            false
        )
        // A value that is null or not a RealmAny fails this cast only after the old list has been
        // cleared.
        return target.insertAll(0, (this.value as RealmAny).asList(), updatePolicy, cache)
    }
}
