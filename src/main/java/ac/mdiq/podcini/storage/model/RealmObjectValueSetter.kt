/*
 * Links the object held in a RealmAny to property key of the referenced object. A managed object
 * must share the target's owner. An unmanaged one is first copied in with copyToRealm under
 * updatePolicy, sharing cache. The resulting reference goes to the native setter through a
 * short-lived allocator.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.Mediator
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.RealmReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/**
 * Setter that should be invoked when a property of type [RealmAny] is updated.
 */
internal class RealmObjectValueSetter(
    private val reference: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectReference<out BaseRealmObject>>
) : (RealmAny) -> Unit {
    override fun invoke(value: RealmAny) {
        var realmObject: BaseRealmObject? = value.asRealmObject<BaseRealmObject>()
        // The target is validated before its mediator and owner are read, so an invalid target
        // fails before any copy is made.
        reference.checkValid()
        val mediator: Mediator = reference.mediator
        val owner: RealmReference = reference.owner
        if (realmObject != null) {
            val objectReference = realmObject.realmObjectReference
            if (objectReference != null) {
                // A managed object read from a different realm version than the target is rejected
                // rather than linked.
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are copied into the realm first
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        // This is null when no object was given, and it is passed on as is.
        val objectReference = realmObject?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(reference, key, allocator.realmObjectTransport(objectReference))
        } finally {
            // Freeing in finally releases the transport memory even when the setter throws.
            allocator.free()
        }
    }
}
