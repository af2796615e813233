/*
 * Replaces a managed object's list property, addressed by key, with the elements of the captured
 * value, and returns whatever insertAll returns.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class AppPrefsSpecialSetValue163(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Any? {

    override fun invoke(any: RealmAny): Any? {
        val ptr = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Emptying the list first lets insertAll at index 0 rebuild it in the new order instead of
        // prepending to old elements; a value that is null or not a RealmAny fails the cast.
        RealmInterop.realm_list_clear(ptr)
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            ptr,
            false,
            false
        ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
