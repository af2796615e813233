/*
 * Sets a single object-link property on a managed object from a RealmAny. The wrapped object is
 * resolved to a reference in the target's realm, or to null. The result is then written through a
 * native transport whose memory is freed afterwards.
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

class EpisodeSetObject94(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>): (RealmAny) -> Unit {
    override fun invoke(any: RealmAny) {
        val realmObject = any.asRealmObject<BaseRealmObject>()
        // The target is checked before its mediator and owner are read, so an invalid target fails
        // before any copy is made.
        obj.checkValid()
        val mediator = obj.mediator
        val realmReference = obj.owner
        val objectReference = if (realmObject != null) {
            val otherReference = getRealmObjectReference(realmObject)
            // A non-null reference means the object is already managed and can be linked directly
            // without copying.
            if (otherReference != null) {
                // Managed objects must belong to the same realm version as the target object
                if (otherReference.owner != realmReference) {
                    error("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                otherReference
            } else {
                // An unmanaged object is first copied into the live realm, honouring updatePolicy
                // and cache, and the new managed copy is linked.
                val managedSubObject =
                    copyToRealm(mediator, realmReference.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
                getRealmObjectReference(managedSubObject)
            }
        } else {
            // A RealmAny holding no object yields a null reference, which writes an empty link.
            null
        }
        val memFree = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, memFree.realmObjectTransport(objectReference))
        } finally {
            // Freeing in finally releases the transport memory even when setValueTransportByKey
            // throws.
            memFree.free()
        }
    }
}
