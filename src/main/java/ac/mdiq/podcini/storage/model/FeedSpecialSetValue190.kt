/*
 * Sets one object link on a managed object from a RealmAny argument. The argument is read as a
 * BaseRealmObject, and a managed one whose owner differs from the target's is rejected. An
 * unmanaged one is first copied into the owner's live realm with updatePolicy and cache. The
 * resulting reference is written through a transport from a memory-tracking allocator.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class FeedSpecialSetValue190(private val obj: RealmObjectReference<*>?, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {

    override fun invoke(p1: RealmAny) {
        val reference = obj!!
        var value: BaseRealmObject? = p1.asRealmObject(BaseRealmObject::class)
        // The target's validity is checked before its mediator and owner are read and used for the
        // copy below.
        reference.checkValid()
        val mediator = reference.mediator
        val owner = reference.owner
        // A null value skips both the owner check and the copy and goes straight to the write.
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                // Managed objects must belong to the same realm version as the target
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The managed copy replaces value, so the stored link points at the copy rather
                // than at the detached original.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        val alloc = JvmMemTrackingAllocator()
        try {
            // When value is null, the transport is built from a null reference.
            RealmObjectHelper.setValueTransportByKey(reference, PropertyKey(key), alloc.realmObjectTransport(value?.realmObjectReference))
        } finally {
            // Freed only after the setter has finished, because the transport lives in this allocator's
            // memory.
            alloc.free()
        }
    }
}
