/*
 * Returns a callback that writes the object held in a RealmAny into an object-link property. A
 * managed object must belong to the same realm as the target. An unmanaged object is first copied
 * into that realm, using the update policy and the shared copy cache. The resulting reference, or
 * null, is then sent to the property through a transport value allocated in a native memory arena.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.Mediator
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Stores an object held by a RealmAny, importing it into the owning realm when it is unmanaged.
class FeedSetValueRealmObject198(private val obj: RealmObjectReference<out BaseRealmObject>, private val key: PropertyKey, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
    override fun invoke(real: RealmAny) {
        var value: BaseRealmObject? = real.asRealmObject(BaseRealmObject::class)
        // The target is checked before its mediator and owner are read, so an invalid target fails
        // before any copy is made.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val realm = obj.owner
        if (value != null) {
            val managedRef = value.realmObjectReference
            if (managedRef != null) {
                // An object managed by another realm instance, such as an older frozen version, is
                // rejected rather than linked.
                if (managedRef.owner != realm) {
                    throw IllegalArgumentException(
                        "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                                "up-to-date version of the object in the given context before importing\n" +
                                "it.")
                }
            } else {
                // The cache is passed on so objects copied earlier in the same operation are
                // reused instead of being copied again.
                value = copyToRealm(mediator, realm.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // This is null when the RealmAny held no object, and a null link is then written.
        val objRef = value?.realmObjectReference
        val realmValueArena = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, realmValueArena.realmObjectTransport(objRef))
        } finally {
            // The arena is freed in finally, so its native memory is released even when the write
            // throws.
            realmValueArena.free()
        }
    }
}
