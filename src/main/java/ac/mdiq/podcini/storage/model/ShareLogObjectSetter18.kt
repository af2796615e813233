/*
 * Assigns an object link on a stored object from a RealmAny argument. The argument is converted to
 * an object or null. Managed objects are accepted only when their owner equals the target's owner,
 * and unmanaged objects are copied into the realm with the given update policy and cache. The
 * resulting reference is written by property key through an allocator-built transport.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class ShareLogObjectSetter18(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {
    override fun invoke(value: RealmAny) {
        val realmObject: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
        // The validity check comes before the mediator and owner are read for the copy and the
        // ownership comparison.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // Unmanaged objects are copied in; managed ones must belong to the same realm version
        val managedObject: BaseRealmObject? = if (realmObject != null) {
            val objectReference = realmObject.realmObjectReference
            if (objectReference != null) {
                // A managed object held by a different owner is refused here and is never linked.
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                realmObject
            } else {
                copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        } else {
            null
        }
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                key,
                allocator.realmObjectTransport(managedObject?.realmObjectReference)
            )
        } finally {
            // Freeing inside finally releases the transport memory on both success and failure.
            allocator.free()
        }
    }
}
