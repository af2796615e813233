/*
 * Writes a Realm object held in a RealmAny into one link property of a managed object, chosen by
 * its numeric property key. An unmanaged value is first copied into the target's realm with the
 * given update policy and cache. A managed value must share the target's owner. The resulting
 * reference is wrapped in a native transport and stored.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class DownloadResultSetValue30(internal val obj: RealmObjectReference<*>, internal val key: Long, internal val updatePolicy: UpdatePolicy, internal val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
        override fun invoke(item: RealmAny) {
            var value: BaseRealmObject? = item.asRealmObject(BaseRealmObject::class)
            // Fails early if the target object is no longer valid, before any copy into the realm
            // is made.
            obj.checkValid()
            val mediator = obj.mediator
            val owner = obj.owner
            if (value != null) {
                val valueReference = value.realmObjectReference
                if (valueReference != null) {
                    // Managed objects must belong to the same realm version as the target
                    if (valueReference.owner != owner) {
                        throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                    }
                } else {
                    // An unmanaged object has no reference yet, so it is copied into the live
                    // realm to get one the link can point at.
                    value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
                }
            }
            val allocator = JvmMemTrackingAllocator()
            try {
                RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(value?.realmObjectReference))
            } finally {
                // Releases the transport's native memory even when the write throws.
                allocator.free()
            }
        }
    }
