/*
 * Writes a RealmAny that holds an object into one link property of a managed Feed, picked by
 * column key. Invoking it unwraps the object and checks the Feed is valid. A managed object from
 * the same realm version is used as is, while an unmanaged one is first copied into the live realm
 * with the given update policy and shared cache. The reference is then wrapped in a native
 * transport and written by key.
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

internal class FeedSpecialInlinedSetValue206(
    private val obj: RealmObjectReference<Feed>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    override operator fun invoke(value: RealmAny) {
        // If this yields null, the import branch below is skipped and the reference stays null, so
        // a null link is written.
        var realmObject: BaseRealmObject? = value.asRealmObject<BaseRealmObject>()
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (realmObject != null) {
            val realmObjectReference = realmObject.getRealmObjectReference()
            if (realmObjectReference != null) {
                // A managed object must belong to the same realm version as the target
                if (realmObjectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The managed copy replaces the unmanaged object, so the reference taken below
                // points at the stored copy and not the detached original.
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        val reference = realmObject?.getRealmObjectReference()
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(reference))
        } finally {
            // Freed in finally so the transport's native memory is released even when the write
            // throws.
            allocator.free()
        }
    }
}
