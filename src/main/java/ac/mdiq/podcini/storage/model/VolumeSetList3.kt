/*
 * A callback that captures a managed Volume, a property key, a source value and import settings,
 * and rewrites that list property each time it runs.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Clears the list property and refills it with the elements of the captured RealmAny value.
class VolumeSetList3(
    private val obj: RealmObjectReference<Volume>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any? {

    override fun invoke(any: RealmAny): Any? {
        val pointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // With the list emptied first, inserting at index 0 yields exactly the source elements:
        // four source items give a list of four.
        RealmInterop.realm_list_clear(pointer)
        // value must be a RealmAny holding a list, or the cast throws; the outcome of insertAll
        // becomes the return value.
        return realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
