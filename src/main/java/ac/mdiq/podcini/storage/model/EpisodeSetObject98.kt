/*
 * Writes an object link from a RealmAny into one property of a managed object. A managed source
 * must share the target's realm version. An unmanaged source is copied into the realm first, and
 * an empty value clears the link. The native transport is always released after the write.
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

class EpisodeSetObject98(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>): (RealmAny) -> Unit {
    override fun invoke(any: RealmAny) {
        val realmObject = any.asRealmObject<BaseRealmObject>()
        // Validity is checked before mediator and owner are taken, so no copy starts on an invalid
        // target.
        obj.checkValid()
        val mediator = obj.mediator
        val realmReference = obj.owner
        val objectReference = if (realmObject != null) {
            val otherReference = getRealmObjectReference(realmObject)
            // Only unmanaged objects lack a reference; managed ones are reused as they are.
            if (otherReference != null) {
                // Managed objects must belong to the same realm version as the target object
                if (otherReference.owner != realmReference) {
                    // error throws IllegalStateException, so nothing is written when the versions
                    // differ.
                    error("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                otherReference
            } else {
                // copyToRealm needs a valid live realm reference; the managed copy it returns
                // supplies the link.
                val managedSubObject =
                    copyToRealm(mediator, realmReference.asValidLiveRealmReference(), realmObject, updatePolicy = updatePolicy, cache = cache)
                getRealmObjectReference(managedSubObject)
            }
        } else {
            // A missing object becomes a null link.
            null
        }
        val memFree = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, memFree.realmObjectTransport(objectReference))
        } finally {
            // Runs even when the write fails, so transport memory is not leaked.
            memFree.free()
        }
    }
}
