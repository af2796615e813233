/*
 * Points the link property under key on obj at the object held in a RealmAny, or at nothing when
 * it holds none. A managed object is accepted only when its owner equals obj's owner. An unmanaged
 * one is first copied in with copyToRealm. The resulting reference reaches setValueTransportByKey
 * through a short-lived JvmMemTrackingAllocator.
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

/**
 * Stores the realm object held by a [RealmAny] under [key], copying it into the realm if it is unmanaged.
 */
public class AppPrefsSpecialSetValue150(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    public override fun invoke(it: RealmAny) {
        val realmObject: BaseRealmObject? = it.asRealmObject(BaseRealmObject::class)
        // This runs after the RealmAny is read but before mediator and owner are taken from obj,
        // so an invalid obj fails before any copy is made.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // Managed objects must come from the same realm version; unmanaged ones are copied in
        val managedObject: BaseRealmObject? = if (realmObject != null) {
            val reference = realmObject.getRealmObjectReference()
            if (reference != null) {
                // Owners are compared by equality, so an object from another realm reference is
                // rejected with IllegalArgumentException instead of being linked.
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                realmObject
            } else {
                // The shared cache and updatePolicy go to copyToRealm unchanged. The managed copy
                // it returns, not realmObject, is the object that gets linked.
                copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        } else {
            null
        }
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(managedObject?.getRealmObjectReference()))
        } finally {
            // This is in finally, so the allocator is released even when setting the value throws.
            allocator.free()
        }
    }

}
