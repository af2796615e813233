/*
 * Sets one object-link field on a managed Realm object from a RealmAny argument, capturing the
 * target reference, column key, update policy and copy cache at construction. A managed object
 * from a different owner leads to the outdated-object message and an early return. An unmanaged
 * object is copied in with copyToRealm. The final reference is written through
 * setValueTransportByKey.
 */
package ac.mdiq.podcini.storage.model

import coil3.`UriKt$$ExternalSyntheticBUOutline0`
import io.github.xilinjia.krdb.internal.getRealmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject

class PlayQueueSpecialSetValue34(private val obj: io.github.xilinjia.krdb.internal.RealmObjectReference<*>, private val key: kotlin.Long, private val updatePolicy: io.github.xilinjia.krdb.UpdatePolicy, private val cache: kotlin.collections.MutableMap<kotlin.Any, kotlin.Any>): kotlin.Function1<io.github.xilinjia.krdb.types.RealmAny, kotlin.Unit> {
    override operator fun invoke(p1: io.github.xilinjia.krdb.types.RealmAny) {
        val reference = this.obj
        val l = this.key
        var realmObject: BaseRealmObject? = p1.asRealmObject(BaseRealmObject::class)
        val policy = this.updatePolicy
        val cache = this.cache
        reference.checkValid()
        val mediator = reference.mediator
        val owner = reference.owner
        if (realmObject != null) {
            val objectReference = getRealmObjectReference(realmObject)
            if (objectReference != null) {
                // Only objects whose owner equals the target's pass, and one from any other owner
                // reaches the message below with nothing written.
                if (objectReference.owner != owner) {
                    `UriKt$$ExternalSyntheticBUOutline0`.m("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                    return
                }
            } else {
                // unmanaged objects are copied into the owning realm first
                realmObject = io.github.xilinjia.krdb.internal.copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, policy, cache)
            }
        }

        val objRef = if (realmObject != null) getRealmObjectReference(realmObject) else null
        // Allocator memory must be released after the write, so free sits in finally and runs even
        // if setValueTransportByKey throws.
        val allocator = io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator()

        try {
            io.github.xilinjia.krdb.internal.RealmObjectHelper.setValueTransportByKey(reference, l, allocator.realmObjectTransport(objRef))
        } finally {
            allocator.free()
        }
    }
}
