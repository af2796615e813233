/*
 * Replaces a RealmAny list property on the target object with the elements of the RealmAny in the
 * `$value` field. invoke obtains the native list for the key, clears it, creates a list operator
 * and inserts the new elements from index 0, returning the insertAll result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.RealmAny

class `Feed$special$$inlined$setValue$io_github_xilinjia_krdb_library$67`(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val `$value`: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectReference<*>>
) : (RealmAny) -> Any {
    override fun invoke(value: RealmAny): Any {
        val list = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first means inserting at index 0 leaves only the new elements, in their
        // original order.
        RealmInterop.realm_list_clear(list)
        val operator =
            realmAnyListOperator(
                obj.mediator,
                obj.owner,
                list,
                false,
                false,
            )
        // This cast throws ClassCastException when `$value` is not a RealmAny.
        return operator.insertAll(0, (`$value` as RealmAny).asList(), updatePolicy, cache)
    }
}
