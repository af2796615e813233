/*
 * Replaces a PlayQueue property with the list held in a RealmAny value. It makes the property a
 * list in native storage, empties it, and inserts every element of the value given at construction
 * through a RealmAny list operator with the stored update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.RealmAny

internal class PlayQueueSetValue11(
    private val obj: RealmObjectReference<PlayQueue>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Any {

    override fun invoke(it: RealmAny): Any {
        // realm_set_list turns the property keyed here into a list container and returns its
        // native handle.
        val backingList = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first makes the write a full replacement. Inserting at index 0 into the empty
        // list keeps the source order.
        RealmInterop.realm_list_clear(backingList)
        // Returns the result of insertAll.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            backingList,
            false,
            false,
        ).insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache,
        )
    }
}
