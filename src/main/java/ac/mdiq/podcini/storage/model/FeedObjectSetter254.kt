/*
 * Points an object-link property of a managed object at the realm object carried in the RealmAny
 * argument, or at nothing when it carries none. A managed argument must share the target's realm
 * reference, while an unmanaged one is first copied into the realm. The resulting reference
 * reaches the native setter through a short-lived transport allocator.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.Mediator
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.RealmReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.getRealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class FeedObjectSetter254(private val obj: RealmObjectReference<*>,
                          private val key: Long,
                          private val updatePolicy: io.github.xilinjia.krdb.UpdatePolicy,
                          private val cache: MutableMap<Any, Any>
) : (RealmAny) -> Unit {
    override fun invoke(it: RealmAny) {
        var value: BaseRealmObject? = it.asRealmObject<BaseRealmObject>()
        // The target is validated before mediator and owner are read, so an invalid target fails
        // before any copy is made.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (value != null) {
            val valueReference = value.getRealmObjectReference()
            if (valueReference != null) {
                // Managed objects must belong to the same realm version as the target
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The copy uses the shared cache, and its managed reference is what gets linked
                // below.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        val allocator = io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(value?.getRealmObjectReference()))
        } finally {
            // This is freed in finally, so the transport memory is released even when the setter
            // throws.
            allocator.free()
        }
    }

}
