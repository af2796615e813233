/*
 * Writes a RealmAny holding an object into a link property of a managed object. A managed value
 * must come from the same realm version, and an unmanaged one is first copied in with the captured
 * update policy and cache. The resulting reference is then sent through a temporary native
 * allocator.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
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

private class DownloadResultSetter10(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any, RealmObjectReference<*>>) : (RealmAny) -> Unit {
    /**
     * The cast of the cache map when calling copyToRealm is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: RealmAny) {
        var value: BaseRealmObject? = p1.asRealmObject(BaseRealmObject::class)
        // Fails early if the owning object is no longer valid, before any copy or write.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (value != null) {
            val reference = value.getRealmObjectReference()
            if (reference != null) {
                // Managed objects must belong to the same realm version
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache as MutableMap<BaseRealmObject, BaseRealmObject>)
            }
        }
        // Stays null when the RealmAny held no object, and that null is passed to the transport.
        val newReference = value?.getRealmObjectReference()
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj = obj, key = PropertyKey(key),
                    value = allocator.realmObjectTransport(newReference))
        } finally {
            // Freed in finally so native memory is released even when the write throws.
            allocator.free()
        }
    }
}
