/*
 * Points an object-link property of a stored object at the object carried by a RealmAny. invoke
 * checks the target and rejects managed objects whose owner differs from obj's. It copies
 * unmanaged objects into the realm first, then writes the link through a native transport whose
 * memory is freed afterwards.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.getRealmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class ObjectSetter198(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: Map<*, *>):    (RealmAny) -> Unit {
    override fun invoke(any: RealmAny) {
        // May be null, and a null object leaves targetRef null for the write.
        var realmObject: BaseRealmObject? = any.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (realmObject != null) {
            val objectRef = getRealmObjectReference(realmObject)
            if (objectRef != null) {
                // A managed object must share obj's owner, otherwise the write is refused before
                // anything changes.
                if (objectRef.owner != owner) throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            } else {
                // Unmanaged objects are copied into the realm before being referenced
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        val targetRef = if (realmObject != null) getRealmObjectReference(realmObject) else null
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(targetRef))
        } finally {
            // Freed in finally, so native memory is released even when the write throws.
            allocator.free()
        }
    }
}
