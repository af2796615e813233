/*
 * Links a managed object's property at key to the realm object wrapped in a RealmAny, or to null
 * when none is wrapped. A foreign managed object is refused, an unmanaged one is copied in, and
 * the link goes through a native transport allocator.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.Mediator
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.RealmReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class AppPrefsSpecialSetValue166(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {

    override fun invoke(any: RealmAny) {
        val element: BaseRealmObject? = any.asRealmObject(BaseRealmObject::class)
        // Checks that the target object is still valid before any lookup or copy happens.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // Managed objects must belong to the same realm version; unmanaged ones are copied in first
        val value: BaseRealmObject? = element?.let {
            val reference = it.realmObjectReference
            if (reference != null) {
                // A managed object whose owner is not this object's realm reference is rejected,
                // so links never cross realm versions.
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                it
            } else {
                // An unmanaged object becomes managed here under updatePolicy; the cache passed in
                // maps originals to their managed copies.
                copyToRealm(mediator, owner.asValidLiveRealmReference(), it, updatePolicy, cache)
            }
        }
        val transporter = JvmMemTrackingAllocator()
        val transportValue = transporter.realmObjectTransport(value?.realmObjectReference)
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, transportValue)
        } finally {
            // The allocator is freed once the write returns or throws.
            transporter.free()
        }
    }
}
