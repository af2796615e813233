/*
 * Links one object into a property of a managed object, addressed by its numeric key. invoke pulls
 * the object out of the RealmAny and checks the target reference. A managed value must have the
 * same owner, and an unmanaged one is first copied in with the captured updatePolicy and cache.
 * The final reference travels to the native set call in a transport value whose allocator is freed
 * in all cases.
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

/**
 * Stores the object held by a [RealmAny] as a link in the property with the given [key].
 */
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$6`(
    internal val obj: RealmObjectReference<*>,
    internal val key: Long,
    internal val updatePolicy: UpdatePolicy,
    internal val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {

    override fun invoke(any: RealmAny) {
        val reference = obj
        // A null object bypasses the owner checks and ends up as a null reference in the
        // transport.
        var value: BaseRealmObject? = any.asRealmObject(BaseRealmObject::class)
        // Placed before any copy, so if the target is rejected, copyToRealm is not called.
        reference.checkValid()
        val mediator = reference.mediator
        val owner = reference.owner
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                // Mismatched owners mean the object belongs to another realm instance or version,
                // so it is refused.
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are copied into the realm before being linked
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        val transportReference = value?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(reference, PropertyKey(key), allocator.realmObjectTransport(transportReference))
        } finally {
            // Frees the native allocation even if the set call fails.
            allocator.free()
        }
    }
}
