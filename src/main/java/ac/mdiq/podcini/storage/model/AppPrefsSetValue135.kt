/*
 * Acts as a callback that overwrites a list property with the list inside the value captured at
 * construction. The invoke argument goes unused. The list is fetched by native pointer, emptied,
 * then refilled from index 0.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectInternal
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.RealmAny

public class AppPrefsSetValue135(private val obj: RealmObjectReference<*>, 
                                 private val key: Long, 
                                 private val value: Any?, 
                                 private val updatePolicy: UpdatePolicy, 
                                 private val cache: MutableMap<RealmObjectInternal, RealmObjectInternal>): (RealmAny) -> Any {
    override fun invoke(any: RealmAny): Any {
        val listPtr = 
            RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Without this clear, inserting at 0 would place the new items ahead of the old ones
        // instead of replacing them.
        RealmInterop.realm_list_clear(listPtr)
        // The captured value must be a RealmAny holding a list, or the cast throws; insertAll's
        // result is returned to the caller.
        return realmAnyListOperator(obj.mediator, obj.owner, listPtr, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
