/*
 * Sets one list property of an AppPrefs object to exactly the elements of a captured RealmAny
 * list.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.ObjectCache
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.RealmAny

// Replaces the list property with the elements of the captured RealmAny value
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$83`(private val obj: RealmObjectReference<AppPrefs>,
                                    private val key: Long,
                                    private val value: Any?,
                                    private val updatePolicy: UpdatePolicy,
                                    private val cache: ObjectCache) : Function1<RealmAny, Any?> {
    override fun invoke(element: RealmAny): Any? {
        val listPtr = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Emptying the list before inserting at index 0 turns the insert into a replacement:
        // stored [a, b] with captured [x, y] ends as [x, y].
        RealmInterop.realm_list_clear(listPtr)
        // The cast throws when value is null or not a RealmAny; the result of insertAll becomes
        // this method's result.
        return realmAnyListOperator(obj.mediator, obj.owner, listPtr, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
