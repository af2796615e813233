/*
 * Sets an object-link property of a PlayQueue to the object carried by a mixed value. A null
 * object is written as an empty link. A managed object is accepted only when its owner matches the
 * PlayQueue's owner. An unmanaged one is first copied into the realm using updatePolicy and the
 * shared cache. The resulting reference then goes to the native setter through a tracked
 * allocator, which is freed afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import coil3.`UriKt$$ExternalSyntheticBUOutline0`
import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class PlayQueueSetObjectValue6(
    private val obj: RealmObjectReference<PlayQueue>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Unit> {
    override operator fun invoke(value: RealmAny) {
        val reference = obj
        var realmObject: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
        // Validity is checked before the mediator and owner are read and used below.
        reference.checkValid()
        val mediator = reference.mediator
        val owner = reference.owner
        // Managed objects must belong to the same realm version; unmanaged ones are copied in first
        if (realmObject != null) {
            val objectReference = realmObject.realmObjectReference
            if (objectReference != null) {
                if (objectReference.owner != owner) {
                    `UriKt$$ExternalSyntheticBUOutline0`.m("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                    // On an owner mismatch the property is left unchanged.
                    return
                }
            } else {
                // copyToRealm returns the managed copy, so realmObject now carries the reference
                // the transport below needs.
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(reference, PropertyKey(key), allocator.realmObjectTransport(realmObject?.realmObjectReference))
        } finally {
            // Freeing in finally releases the transport memory even when the setter throws.
            allocator.free()
        }
    }
}
