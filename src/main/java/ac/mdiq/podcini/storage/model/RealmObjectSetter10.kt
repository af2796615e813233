/*
 * Builds a callback that points one object-link property of a managed realm object at the object
 * carried by a RealmAny. A null object is written as a null reference. An object managed by
 * another owner is rejected, and an unmanaged one is first copied into the owner's live realm. The
 * resolved reference is then wrapped in native transport memory that is freed after the write.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.getRealmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Stores the object held by a RealmAny into the property, copying it to the realm first if unmanaged
class RealmObjectSetter10(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    override operator fun invoke(realmAny: RealmAny) {
        var objValue: BaseRealmObject? = realmAny.asRealmObject(BaseRealmObject::class)
        val reference = obj

        // Validates the target before any copy is made, so an invalid target causes no import.
        reference.checkValid()
        val operator = reference.mediator
        val owner = reference.owner
        val objRef: RealmObjectReference<out BaseRealmObject>? = if (objValue != null) {
            val existingRef = getRealmObjectReference(objValue)
            if (existingRef != null) {
                // A managed object must share the target's owner; otherwise error throws
                // IllegalStateException and nothing is written.
                if (existingRef.owner != owner) {
                    error(
                        "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                                "up-to-date version of the object in the given context before importing\n" +
                                "it."
                    )
                }
            } else {
                // The copy uses the shared cache and update policy, and the link then points at
                // the managed copy, not the caller's instance.
                objValue = copyToRealm(operator, owner.asValidLiveRealmReference(), objValue, updatePolicy, cache)
            }
            getRealmObjectReference(objValue)
        } else {
            null
        }
        JvmMemTrackingAllocator().let { allocator ->
            val interopObj = allocator.realmObjectTransport(objRef)

            // The finally releases the allocator's native memory even when the write throws.
            try {
                RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), interopObj)
            } finally {
                allocator.free()
            }
        }
    }
}
