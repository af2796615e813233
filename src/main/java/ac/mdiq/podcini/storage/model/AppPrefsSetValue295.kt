/*
 * Replaces a list property of a managed object, chosen by numeric key, with the elements held by
 * the constructor's value, and returns the list operator's insertAll result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class AppPrefsSetValue295(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
    override fun invoke(any: RealmAny): Any {
        val listPointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key)) // override any existing value
        RealmInterop.realm_list_clear(listPointer) // clear to remove any existing value
        // Inserting at index 0 into the just-cleared list keeps the source order; a value that is
        // not a RealmAny throws ClassCastException once the list is already empty, and
        // updatePolicy and cache control how element objects are imported.
        return realmAnyListOperator(obj.mediator, obj.owner, listPointer, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
