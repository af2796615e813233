// Uses internal members of the krdb library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/**
 * Sets a property of RealmAny type that holds a list:
 * the list under [key] of [obj] is cleared and filled with the elements of [value].
 */
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$27`(private val obj: RealmObjectReference<*>, private val key: Long,
                          private val value: Any?, private val updatePolicy: UpdatePolicy,
                          private val cache: MutableMap<BaseRealmObject, BaseRealmObject>): (RealmAny)->Any? {
    override fun invoke(any: RealmAny): Any? {
        // Turns the property into a list and returns a native pointer to it.
        val pointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Emptied first, so inserting at index 0 leaves exactly the elements of [value], in their
        // order.
        RealmInterop.realm_list_clear(pointer)
        val x = realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false)
        // A null or non-RealmAny [value] fails this cast after the list has already been cleared.
        return x.insertAll(0, (value as RealmAny).asList(), updatePolicy = updatePolicy, cache = cache)
    }
}
