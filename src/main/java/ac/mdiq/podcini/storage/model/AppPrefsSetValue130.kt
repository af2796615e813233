/*
 * Acts as a callback that stores the object held in a RealmAny into one object property of a
 * managed object. The object is unwrapped first. If it is already managed, it must belong to the
 * same owner; if it is unmanaged, it is imported into the owner's live realm. It is then passed as
 * an object transport from a native allocator, which is freed once the write finishes or fails.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectInternal
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class AppPrefsSetValue130(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<RealmObjectInternal, RealmObjectInternal>): (RealmAny) -> Unit {
    override fun invoke(value: RealmAny) {
        // A null result skips the ownership checks below, and the property is then written from a
        // null reference.
        var realmObject: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
        // Runs before mediator and owner are read, so an invalid target fails before any import
        // starts.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (realmObject != null) {
            // Managed objects must come from the same realm version; unmanaged ones are imported first
            val objectReference = realmObject.realmObjectReference
            if (objectReference != null) {
                // An object whose owner differs from this object's owner is rejected rather than
                // written.
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Imports under the captured update policy, passing the shared cache map to the
                // copy.
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(realmObject?.realmObjectReference))
        } finally {
            // Runs even when the write throws, so the transport memory never outlives this call.
            allocator.free()
        }
    }
}
