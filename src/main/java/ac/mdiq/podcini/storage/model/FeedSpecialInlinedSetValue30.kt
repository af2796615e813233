/*
 * Sets one object-link property of a managed Feed from a RealmAny, as a callable that returns
 * nothing. The object inside the RealmAny is matched against the Feed's owning realm: a managed
 * object must share that owner, and an unmanaged one is first copied in using the stored update
 * policy and cache. The resulting reference, or null when no object is held, is packed into a
 * transport from a per-call native allocator and written under the stored property key.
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
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

@Suppress("ReplaceGetOrSet", "RemoveExplicitTypeArguments", "RedundantSemicolon", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class FeedSpecialInlinedSetValue30(
    private val obj: RealmObjectReference<Feed>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    override operator fun invoke(any: RealmAny): Unit {
        var realmObject: BaseRealmObject? = any.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (realmObject != null) {
            val existingReference = realmObject.realmObjectReference
            if (existingReference != null) {
                // Managed objects must belong to the same realm version as the target
                if (existingReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The managed copy returned by copyToRealm replaces the local, so the link written
                // below points at that copy and not at the caller's unmanaged object.
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        val targetReference = realmObject?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(targetReference))
        } finally {
            // Freeing in finally releases the transport's native memory even when the write
            // throws.
            allocator.free()
        }
    }
}
