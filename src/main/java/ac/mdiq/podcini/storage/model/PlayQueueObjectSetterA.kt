/*
 * Sets an object link property of a stored object from a RealmAny holding an object or null. An
 * unmanaged object is first copied into the realm with the given updatePolicy and cache; a managed
 * one is accepted only if it belongs to the same realm reference as the target, otherwise it
 * throws. The resulting reference, or null, is packed into a transport value with a temporary
 * allocator and written to key, and the allocator is freed afterwards.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.Mediator
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.RealmReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class PlayQueueObjectSetterA(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectReference<out BaseRealmObject>>
) : (RealmAny) -> Unit {

    override fun invoke(any: RealmAny) {
        var internal: BaseRealmObject? = any.asRealmObject<BaseRealmObject>()
        // The target is validated before any copy, so an invalid target fails without importing
        // the incoming object.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (internal != null) {
            // A non-null reference means the object is already managed; a null one means it is
            // unmanaged and must be copied in first.
            val internalReference = internal.realmObjectReference
            if (internalReference != null) {
                // Managed objects must belong to the same realm version as the target
                if (internalReference.owner != owner) {
                    // For example, an object read from an older realm version has a different
                    // owner and is rejected here rather than linked.
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The copy replaces internal, so the link below points at the managed copy, not
                // the unmanaged original.
                internal = copyToRealm(mediator, owner.asValidLiveRealmReference(), internal, updatePolicy, cache)
            }
        }
        // When the RealmAny held no object, this is null and a null link is written.
        val newReference = internal?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                key,
                allocator.realmObjectTransport(newReference)
            )
        } finally {
            // Freeing in finally releases the transport memory even if setting the value throws;
            // the transport is used before the free, not after.
            allocator.free()
        }
    }
}
