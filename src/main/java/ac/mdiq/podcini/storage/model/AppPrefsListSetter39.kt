/*
 * Overwrites one list property of a managed AppPrefs object with the elements of the RealmAny list
 * in value. It clears the native list found by property key, then inserts every new element
 * starting at index 0, using the given update policy and shared cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class AppPrefsListSetter39(
    private val obj: RealmObjectReference<AppPrefs>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    override fun invoke(any: RealmAny): Any {
        val nativePtr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first is what makes this a replacement; insertAll alone would keep the old
        // elements after the new ones.
        RealmInterop.realm_list_clear(nativePtr)
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            nativePtr,
            false,
            false
        ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
