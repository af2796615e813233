/*
 * Wraps one write of a list property as a function called with a RealmAny that returns the result
 * of insertAll. The elements come from the captured value, not the argument. The native list is
 * emptied and then filled from index 0, so it ends with exactly value's elements in value's order.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Replaces the list stored under the property key with the elements of value.
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$147`(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectReference<*>>
) : (RealmAny) -> Any {
    /**
     * The cache cast below changes only the static type; because generics are erased, nothing is
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(realmAny: RealmAny): Any {
        val realmListPointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Because the list is now empty, inserting at 0 keeps value's order: stored [x, y, z] with
        // value [p, q] ends as [p, q].
        RealmInterop.realm_list_clear(realmListPointer)
        // The cast fails if value is null or not a RealmAny.
        return realmAnyListOperator(
            mediator = obj.mediator,
            owner = obj.owner,
            nativePointer = realmListPointer,
            issueDeleteOnRealmChange = false,
            issueDeleteOnKeyChange = false
        ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache as MutableMap<BaseRealmObject, BaseRealmObject>)
    }
}
