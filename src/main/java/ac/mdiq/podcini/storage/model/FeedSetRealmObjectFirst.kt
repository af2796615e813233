/*
 * Stores an object link in one property of a stored object. It takes the target from the RealmAny
 * argument, checks that the holder is still valid, and resolves the target to a managed reference.
 * An object already managed by the same realm is used as is, an unmanaged one is first copied in,
 * and one from another realm is rejected. The reference is then wrapped in a temporary transport
 * and written by property key.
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

class FeedSetRealmObjectFirst(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
    override fun invoke(p1: RealmAny) {
        val value: BaseRealmObject? = p1.asRealmObject(BaseRealmObject::class)
        // Kept as ref because the local obj declared below shadows the field.
        val ref = obj
        // Checked before anything is read or copied, so an invalid holder fails before the target
        // is imported.
        ref.checkValid()
        val mediator = ref.mediator
        val db = ref.owner

        // Managed objects must belong to this realm; unmanaged ones are copied in.
        val obj: RealmObjectReference<out BaseRealmObject>? = value?.let {
            val objCopyFromRealm: RealmObjectReference<out BaseRealmObject>? = getRealmObjectReference(it)
            if (objCopyFromRealm != null) {
                // A managed object from a different realm or version cannot be linked directly, so
                // this throws instead of copying.
                if (objCopyFromRealm.owner != db) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                return@let objCopyFromRealm
            } else {
                // Copy unmanaged object and use it afterward
                val managedCopy = copyToRealm(mediator, db.asValidLiveRealmReference(), it, updatePolicy, cache)
                return@let getRealmObjectReference(managedCopy)
            }
        }
        // The transport memory comes from this allocator, and the finally block frees it even when
        // the write throws.
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(ref, PropertyKey(key), allocator.realmObjectTransport(obj))
        } finally {
            allocator.free()
        }
    }
}
