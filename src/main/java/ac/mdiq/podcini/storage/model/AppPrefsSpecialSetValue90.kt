/*
 * Sets one object-link property of a managed object from a RealmAny. invoke takes the object out
 * of the RealmAny. A managed object from a different realm version than obj is rejected, and an
 * unmanaged one is copied in with updatePolicy and cache. The resulting reference, or null, is
 * written through a native transport that is freed afterwards.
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
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class AppPrefsSpecialSetValue90(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(any: RealmAny) {
        var value: BaseRealmObject? = any.asRealmObject(BaseRealmObject::class)
        // obj is checked for validity before its mediator and owner are used.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // When the object is null, the checks and the copy are skipped and an empty link is
        // written.
        if (value != null) {
            val realmObjectReference = getRealmObjectReference(value)
            if (realmObjectReference != null) {
                // Managed objects must belong to the same realm version as the target
                if (realmObjectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The managed copy replaces value so that a reference can be taken from it below.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // Every non-null value is managed at this point, so the reference lookup finds one.
        val reference = if (value != null) getRealmObjectReference(value) else null
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(reference))
        } finally {
            // Running free in finally releases the native memory on both success and exception.
            allocator.free()
        }
    }
}
