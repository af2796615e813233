/*
 * Replaces the list stored in an AppPrefs field with the elements of the RealmAny given to the
 * constructor. invoke sets a list at key and clears it. It then inserts every element from index 0
 * through a RealmAny list operator and returns insertAll's result.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class AppPrefsSetValue95(private val obj: RealmObjectReference<AppPrefs>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Any?> {

    public override operator fun invoke(value: RealmAny): Any? {
        val itemsRefPtr = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Clearing first guarantees the insert at index 0 starts from an empty list, so no earlier
        // elements remain after the new ones.
        RealmInterop.realm_list_clear(itemsRefPtr)
        // The elements come from the constructor's value, not from the invoke argument; that value
        // is cast to RealmAny and must hold a list.
        return realmAnyListOperator(mediator = obj.mediator, owner = obj.owner, nativePointer = itemsRefPtr, issueDeleteOnRealmChange = false, issueDeleteOnKeyChange = false).insertAll(index = 0, elements = (this.value as RealmAny).asList(), updatePolicy = updatePolicy, cache = cache)
    }
}
