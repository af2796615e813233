/*
 * Overwrites a list property of a managed Feed, chosen by the stored key, with the elements of the
 * stored RealmAny. It gets the native list handle, clears it, and then bulk-inserts the new
 * elements from the front.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class FeedListSetter47(private val obj: RealmObjectReference<Feed>, private val key: Long, private val value: Any?, private val `$updatePolicy`: UpdatePolicy, private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) :
    (RealmAny) -> Any {
  override fun invoke(it: RealmAny): Any {
    val nativePtr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    // Without this clear the old elements would stay after the inserted ones, so the result would
    // be a mix and not the supplied list.
    RealmInterop.realm_list_clear(nativePtr)

    // Add all values to the cleared list
    val listOperator = realmAnyListOperator(mediator = obj.mediator, owner = obj.owner, nativePointer = nativePtr, issueDeleteOnRealmChange = false, issueDeleteOnKeyChange = false)
    // The cast runs after the clear, so a null or non-RealmAny value throws and leaves the list
    // empty.
    return listOperator.insertAll(index = 0, elements = (value as RealmAny).asList(), updatePolicy = `$updatePolicy`, cache = `$cache`)
  }
}
