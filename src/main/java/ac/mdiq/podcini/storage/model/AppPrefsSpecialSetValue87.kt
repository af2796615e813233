/*
 * Replaces a list property with the elements of the captured value. invoke opens the property as a
 * list and empties it. It then inserts every element of value from index 0 and returns whatever
 * insertAll returns.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class AppPrefsSpecialSetValue87(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any? {
    override fun invoke(any: RealmAny): Any {
        val ptr = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Without this clear, the new elements would be inserted ahead of the old ones.
        RealmInterop.realm_list_clear(ptr)
        // value must be a RealmAny holding a list, or the cast or asList call throws.
        return realmAnyListOperator(obj.mediator, obj.owner, ptr, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
