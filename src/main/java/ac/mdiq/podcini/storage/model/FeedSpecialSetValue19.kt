/*
 * Replaces the list held in one property of a managed object with the elements of the RealmAny
 * list given as value, and returns whatever the list operator's insertAll returns.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class FeedSpecialSetValue19(private val obj: RealmObjectReference<*>?, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Any? {

    override fun invoke(p1: RealmAny): Any? {
        // Replace the stored list with the elements of the new value
        val realm_list_ptr = RealmInterop.realm_set_list(obj!!.objectPointer!!, PropertyKey(this.key))
        // Clearing first makes the insert at index 0 leave exactly the new elements in source
        // order; without it, a stored [a, b] replaced by [c] would become [c, a, b].
        RealmInterop.realm_list_clear(realm_list_ptr)
        val operator = realmAnyListOperator(obj!!.mediator!!, obj.owner!!, realm_list_ptr, false, false)
        // The cast throws if value is null or not a RealmAny, and by then the stored list has
        // already been cleared.
        return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
