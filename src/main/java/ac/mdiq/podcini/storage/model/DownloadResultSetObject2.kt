/*
 * Stores an object reference into a property of a managed object. The incoming value is read as a
 * realm object. If that object is already managed, it must share the target's owner. If it is
 * unmanaged, it is first copied into the owner's live realm under the captured update policy and
 * cache. The resulting reference is wrapped in a native transport from a short-lived allocator and
 * written to the property at key.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class `DownloadResult$special$$inlined$setValue$io_github_xilinjia_krdb_library$2`(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectReference<*>>,
) : (RealmAny) -> Unit {
    override fun invoke(value: RealmAny) {
        var referenceValue: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (referenceValue != null) {
            val objectReference = referenceValue.realmObjectReference
            if (objectReference != null) {
                // Managed objects must belong to the same realm version as the target
                if (objectReference.owner != owner) throw IllegalArgumentException(
                    "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit."
                )
            } else {
                referenceValue =
                    copyToRealm(mediator, owner.asValidLiveRealmReference(), referenceValue, updatePolicy, cache)
            }
        }
        // A null value skips both branches above and hands a null reference to the transport.
        val valueReference = referenceValue?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(valueReference))
        } finally {
            // The free call sits in finally so the native memory is released even when the write
            // throws.
            allocator.free()
        }
    }
}
