/*
 * Sets an object-link property of a SubscriptionsPrefs object, chosen by key, to the object
 * carried in a RealmAny. The parent reference is checked first, and the target is resolved into a
 * managed object. An object already in the same realm is reused, an unmanaged one is copied in,
 * and null stays null. Its reference is then written through a native transport that lives only
 * for this call. An object whose owner differs from the parent's realm is rejected with
 * IllegalArgumentException and nothing is written.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectInternal
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.getRealmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class SubscriptionsPrefsObjectSetter30(
    private val obj: RealmObjectReference<SubscriptionsPrefs>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectInternal>
) : Function1<RealmAny, Unit> {
    override fun invoke(realmAny: RealmAny) {
        val realmObject = realmAny.asRealmObject<BaseRealmObject>(BaseRealmObject::class)
        // The field obj is read here, before the local obj declared below shadows it for the rest
        // of the method.
        val realmObjectReference = obj
        val typedKey = key
        val updatePolicy = updatePolicy
        val cache: MutableMap<Any, RealmObjectInternal> = cache
        // Running this check before resolving the target means an invalid parent fails before
        // anything is copied into the realm.
        realmObjectReference.checkValid()
        val mediator = realmObjectReference.mediator
        val realm = realmObjectReference.owner
        val managedObject: BaseRealmObject?
        val obj = realmObject
        if (obj != null) {
            val it = getRealmObjectReference(obj)
            if (it != null) {
                if (it.owner != realm) {
                    throw IllegalArgumentException(
                        "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                                "up-to-date version of the object in the given context before importing\n" +
                                "it."
                    )
                }

                managedObject = obj
            } else {
                // Unmanaged objects are copied into the realm first
                managedObject = copyToRealm(
                    mediator,
                    realm.asValidLiveRealmReference(),
                    obj,
                    updatePolicy,
                    cache
                )
            }
        } else {
            managedObject = null
        }
        // A null target gives a null reference, so the transport written below carries no linked
        // object.
        val realmObjectReference2 = if (managedObject != null) getRealmObjectReference(managedObject) else null
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                realmObjectReference,
                typedKey,
                allocator.realmObjectTransport(realmObjectReference2)
            )
        } finally {
            // Freeing in finally releases the transport's native memory even when the write
            // throws.
            allocator.free()
        }
    }
}
