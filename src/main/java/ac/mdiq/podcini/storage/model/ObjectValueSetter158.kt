/*
 * Sets one object-link property of a stored object from a RealmAny value. invoke pulls the object
 * out of the value and checks that the target is still valid. A managed object must share the
 * target's owner; an unmanaged one is first copied into the realm. The resulting reference is then
 * wrapped in a native transport and written by property key, and the transport memory is freed
 * afterwards.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.Mediator
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.RealmReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class ObjectValueSetter158(private val obj: RealmObjectReference<*>, private val key: PropertyKey, private val updatePolicy: UpdatePolicy, private val cache: UnmanagedToManagedObjectCache) :
    Function1<RealmAny, Unit> {
    override fun invoke(value: RealmAny) {
        var realmObject: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
        // The target is checked before any copy, so an invalid target fails before anything is
        // inserted into the realm.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (realmObject != null) {
            val existing = realmObject.realmObjectReference
            if (existing != null) {
                // A managed object must come from the same realm version as the target
                if (existing.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are copied into the realm first
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        // When the value held no object, reference stays null and is handed to the transport as
        // is.
        val reference = realmObject?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                key,
                allocator.realmObjectTransport(reference)
            )
        } finally {
            // Freeing in finally releases the native transport memory even when the write throws.
            allocator.free()
        }
    }
}
