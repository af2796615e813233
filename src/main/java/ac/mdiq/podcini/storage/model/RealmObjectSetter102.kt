/*
 * Builds a callback that sets one object-link property of a managed realm object to the object
 * inside a RealmAny. If that object is null, a null reference is written. An object owned
 * elsewhere causes an error, and an unmanaged object is copied into the owner's live realm before
 * linking. The reference is handed over through native transport memory that is released once the
 * write ends.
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
class RealmObjectSetter102(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    override operator fun invoke(realmAny: RealmAny) {
        var objValue: BaseRealmObject? = realmAny.asRealmObject(BaseRealmObject::class)
        val reference = obj

        // Confirms the target is still valid before anything is copied, so an invalid target
        // triggers no import.
        reference.checkValid()
        val operator = reference.mediator
        val owner = reference.owner
        val objRef: RealmObjectReference<out BaseRealmObject>? = if (objValue != null) {
            val existingRef = getRealmObjectReference(objValue)
            if (existingRef != null) {
                // Objects already managed must come from the same owner as the target; otherwise
                // error throws IllegalStateException before any write.
                if (existingRef.owner != owner) {
                    error(
                        "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                                "up-to-date version of the object in the given context before importing\n" +
                                "it."
                    )
                }
            } else {
                // Copying goes through the shared cache and the update policy, and objValue is
                // reassigned so the link targets the managed copy.
                objValue = copyToRealm(operator, owner.asValidLiveRealmReference(), objValue, updatePolicy, cache)
            }
            getRealmObjectReference(objValue)
        } else {
            null
        }
        JvmMemTrackingAllocator().let { allocator ->
            val interopObj = allocator.realmObjectTransport(objRef)

            // Freeing inside finally keeps the native allocation from leaking if
            // setValueTransportByKey throws.
            try {
                RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), interopObj)
            } finally {
                allocator.free()
            }
        }
    }
}
