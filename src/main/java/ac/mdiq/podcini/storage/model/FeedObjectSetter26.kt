/*
 * Writes a single object link into a managed object's property chosen by numeric key. The object
 * comes from the RealmAny argument and may be null, which clears the link. Managed objects must
 * belong to the same realm reference as the target, and unmanaged ones are copied in first with
 * the shared cache. The final reference is wrapped by a tracking allocator that is freed
 * afterwards.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.Mediator
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.RealmReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.getRealmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class FeedObjectSetter26(private val obj: RealmObjectReference<*>,
                         private val key: Long,
                         private val updatePolicy: io.github.xilinjia.krdb.UpdatePolicy,
                         private val cache: MutableMap<Any, Any>
) : (RealmAny) -> Unit {
    override fun invoke(it: RealmAny) {
        var value: BaseRealmObject? = it.asRealmObject<BaseRealmObject>()
        // The target is checked before its mediator and owner are used for the comparison and the
        // copy.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (value != null) {
            val valueReference = value.getRealmObjectReference()
            if (valueReference != null) {
                // Managed objects must belong to the same realm version as the target
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Copying uses the live realm behind owner, so the linked object lives where the
                // target lives.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(value?.getRealmObjectReference()))
        } finally {
            // The finally block frees the allocator even when setValueTransportByKey throws.
            allocator.free()
        }
    }

}
