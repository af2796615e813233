/*
 * Stores a Realm object, taken from a RealmAny, in the object-link property at key of a managed
 * Episode. The Episode reference is checked first. The incoming object is then accepted if it is
 * already managed by the same owner, rejected if its owner differs, or copied into the live realm
 * if it is unmanaged. Its reference is finally written through a native transport, which is freed
 * afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.getRealmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class EpisodeSetValueRealmObject54(
    private val obj: RealmObjectReference<Episode>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override public fun invoke(p1: RealmAny) {
        var realmValue: BaseRealmObject? = p1.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (realmValue != null) {
            val existing = realmValue.getRealmObjectReference()
            if (existing != null) {
                // A managed object whose owner differs from the Episode's, such as an outdated
                // one, cannot be linked, so the call fails before any write.
                if (existing.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are copied into the realm before being referenced
                realmValue = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmValue, updatePolicy, cache)
            }
        }
        val reference = realmValue?.getRealmObjectReference()
        val allocator = JvmMemTrackingAllocator()
        // The finally block frees the transport's native memory even when the write throws.
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(reference))
        } finally {
            allocator.free()
        }
    }
}
