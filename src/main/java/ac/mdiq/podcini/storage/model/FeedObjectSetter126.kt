/*
 * Sets an object-link property of a managed object from a RealmAny argument. A managed target must
 * share obj's realm owner, and an unmanaged one is first copied into that realm under the update
 * policy and cache. The resulting reference goes to the property through a native transport, whose
 * memory is freed even if the write throws.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class FeedObjectSetter126(private val obj: RealmObjectReference<BaseRealmObject>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: Map<*, BaseRealmObject?>) : Function1<RealmAny, Unit> {
    override fun invoke(p1: RealmAny) {
        var value: BaseRealmObject? = p1.asRealmObject<BaseRealmObject>(BaseRealmObject::class)
        // The validity check runs before any copy, so an unusable obj stops the call before
        // anything is added to the realm.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (value != null) {
            val existingReference = value.realmObjectReference
            if (existingReference != null) {
                // An object from a different realm instance or version is rejected rather than
                // linked, because its reference belongs to another owner.
                if (existingReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are copied into the realm first
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // This is the existing managed reference, or the reference of the new copy; a null value
        // passes on as a null reference.
        val targetReference = value?.realmObjectReference
        // The allocator owns the memory behind the transport, and freeing it in finally releases
        // that memory on both success and failure.
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(targetReference))
        } finally {
            allocator.free()
        }
    }
}
