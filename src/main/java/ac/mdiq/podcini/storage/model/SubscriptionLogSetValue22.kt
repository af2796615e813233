/*
 * Assigns an object link from a RealmAny to the SubscriptionLog field identified by key. An
 * unmanaged object is copied in first, and a managed one from another owner is refused with an
 * IllegalArgumentException. The reference is passed as a transport value that lives in an
 * allocator, and the allocator is freed once the set returns or throws.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class SubscriptionLogSetValue22(
    private val obj: RealmObjectReference<SubscriptionLog>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject?>,
) :(RealmAny) -> Unit {
        override fun invoke(value: RealmAny) {
            var realmObject: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
            // Runs before the target's mediator and owner are used, so a stale target fails before
            // any copying.
            obj.checkValid()
            val mediator = obj.mediator
            val owner = obj.owner
            if (realmObject != null) {
                val objectReference = realmObject.realmObjectReference
                if (objectReference != null) {
                    // A managed object is linked as is only when its owner is the same one that
                    // holds the target.
                    if (objectReference.owner != owner) throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                } else {
                    // Unmanaged objects are copied into the realm before being linked
                    realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
                }
            }
            val managedReference = realmObject?.realmObjectReference
            val allocator = JvmMemTrackingAllocator()
            try {
                // The transport value points into the allocator's memory, so this call has to
                // finish before the free below.
                RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(managedReference))
            } finally {
                allocator.free()
            }
        }
    }
