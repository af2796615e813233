/*
 * Replaces the RealmAny list property of obj at key with the list in value, which is captured at
 * construction. It returns whatever insertAll returns.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.types.RealmAny

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$263`(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>) : Function1<RealmAny, Any> {
    override fun invoke(it: RealmAny): Any {
        val collection = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing before inserting at index 0 yields exactly the new list: old [x,y,z] with new
        // [a] ends as [a], not [a,x,y,z].
        RealmInterop.realm_list_clear(collection)
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            collection,
            false,
            false
        ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
