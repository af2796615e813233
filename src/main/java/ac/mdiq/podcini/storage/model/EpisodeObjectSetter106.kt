/*
 * Sets a single-object link property of a managed object from a RealmAny argument. invoke checks
 * that the target is valid and rejects a managed object held by a different owner. It copies an
 * unmanaged object into the realm first, then writes the resulting reference through a native
 * transport whose memory is released afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.getRealmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class `Episode$special$$inlined$setValue$io_github_xilinjia_krdb_library$106`(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {
    override fun invoke(value: RealmAny) {
        var realmObject: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
        // Validity is checked before any copy, so a stale target fails before anything is imported
        // into the realm.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (realmObject != null) {
            val otherReference = realmObject.getRealmObjectReference()
            if (otherReference != null) {
                // A managed object is linked only when its owner is the same realm reference as
                // the target's; otherwise the call fails with this message.
                if (otherReference.owner != owner) throw IllegalArgumentException(
                    "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                            "up-to-date version of the object in the given context before importing\n" +
                            "it."
                )
            } else {
                // An unmanaged object is copied into the realm before it is referenced
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        // A null argument object gives a null reference here, and that null is passed on to the
        // transport unchanged.
        val realmObjectReference = realmObject?.getRealmObjectReference()
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(realmObjectReference))
        } finally {
            // Freeing in finally releases the native memory even when the write throws.
            allocator.free()
        }
    }
}
