/*
 * Links a Realm object taken from a RealmAny into the keyed property of a managed PlayQueue. The
 * target is checked for validity first. A managed source must share the target's Realm version,
 * and an unmanaged source is imported through copyToRealm. The final reference travels to the
 * setter in allocator-backed native memory that is freed afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.Mediator
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.RealmReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

internal class PlayQueueSetValue14(
    private val obj: RealmObjectReference<PlayQueue>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {

    override fun invoke(value: RealmAny) {
        var realmObject: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
        // Stops early with an exception if the target PlayQueue has been deleted or its Realm is
        // closed.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // A null object skips the import checks and leads to a null link being written.
        if (realmObject != null) {
            val objectReference = realmObject.realmObjectReference
            if (objectReference != null) {
                // Managed objects are only accepted from the same Realm version as the target
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Copying uses the live form of the owner reference. The cache stops an object
                // that is reached twice in one import from being copied twice.
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        // Native memory for the transport struct comes from this allocator and must be released
        // after the write.
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key),
                allocator.realmObjectTransport(realmObject?.realmObjectReference),
            )
        } finally {
            // Runs even if setValueTransportByKey throws, so the native memory is never left
            // allocated.
            allocator.free()
        }
    }
}
