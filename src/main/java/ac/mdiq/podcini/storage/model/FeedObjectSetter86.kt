/*
 * Writes an object link property of a managed object from a RealmAny argument. After the target is
 * checked valid, a managed object from another owner is rejected, while an unmanaged one is first
 * copied into the owner's live realm with the stored update policy and cache; the resulting
 * reference is then packed into a native transport and written by property key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/**
 * Sets the object property [key] of [obj]; unmanaged objects are copied into the realm first.
 */
class FeedObjectSetter86 internal constructor(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {
    override fun invoke(any: RealmAny) {
        var value: BaseRealmObject? = any.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (value != null) {
            val refFromUser = value.realmObjectReference
            // A non-null reference means the object is already managed, so it is accepted only
            // when its owner matches the target's owner.
            if (refFromUser != null) {
                if (refFromUser.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // Stays null when the argument held no object.
        val objToSet = value?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(objToSet))
        } finally {
            // Freeing in finally releases the transport's native memory even when the write
            // throws.
            allocator.free()
        }
    }
}
