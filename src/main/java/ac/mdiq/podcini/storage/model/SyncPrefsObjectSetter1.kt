/*
 * Stores the object held in a RealmAny into an object-link property of a managed object. A managed
 * value is used only when its owner matches the target's owner; an unmanaged value is first copied
 * into the live realm. A null value reaches the write as a null reference. The write goes through
 * a native transport whose memory is freed afterwards.
 */
package ac.mdiq.podcini.storage.model

import coil3.`UriKt$$ExternalSyntheticBUOutline0`
import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.getRealmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class SyncPrefsObjectSetter1(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>) :
    (RealmAny) -> Unit {
    override fun invoke(p1: RealmAny) {
        var value: BaseRealmObject? = p1.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (value != null) {
            val realmObjectReference = getRealmObjectReference(value)
            if (realmObjectReference != null) {
                // A managed object must belong to the same realm version
                if (realmObjectReference.owner != owner) {
                    `UriKt$$ExternalSyntheticBUOutline0`.m("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                    // If this call returns, the method exits without writing, so the property
                    // keeps its old link.
                    return
                }
            } else {
                // An unmanaged object has no reference, so it is copied into the live realm with
                // the given update policy and cache, and the managed copy is written instead.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // Reached with a managed object or with null, so the reference here is non-null exactly
        // when value is non-null.
        val valueReference = if (value != null) getRealmObjectReference(value) else null
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(valueReference))
        } finally {
            // Runs in finally, so the native transport memory is released even when the write
            // throws.
            allocator.free()
        }
    }
}
