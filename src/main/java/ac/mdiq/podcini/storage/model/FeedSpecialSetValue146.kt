/*
 * Sets a single object link property of a Feed from a RealmAny, and is used as a function object.
 * The target object is checked against the feed's realm, or copied in first when unmanaged. Its
 * reference is then written through a temporary native allocator.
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

class FeedSpecialSetValue146(private val obj: RealmObjectReference<Feed>, private val key: Long, private val updatePolicy: UpdatePolicy, private val `$cache`: MutableMap<Any, RealmObjectReference<out BaseRealmObject?>>) : (RealmAny)->Unit {
    override fun invoke(it: RealmAny) {
        var value: BaseRealmObject? = it.asRealmObject(BaseRealmObject::class)
        val policy = updatePolicy
        val cache = `$cache`
        // Throws before any work if the feed object itself is no longer valid.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (value != null) {
            val managedObjRef = getRealmObjectReference(value)
            if (managedObjRef != null) {
                // A managed object whose owner differs from the feed's owner cannot be linked, and
                // error throws IllegalStateException.
                if (managedObjRef.owner != owner) {
                    error("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are copied into the realm before being linked
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, policy, cache)
            }
        }
        // A null value gives a null reference, which is handed to the transport as it is.
        val valueRef = value?.let { getRealmObjectReference(it) }

        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(valueRef))
        } finally {
            // This runs in finally so the transport's native memory is released even when the
            // write throws.
            allocator.free()
        }
    }
}
