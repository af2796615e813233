/*
 * Sets one object-link property of a managed object from a RealmAny that holds a realm object or
 * null. Null clears the link, a managed object with the same realm reference is linked directly,
 * and an unmanaged object is first copied into the live realm. The resulting object is written by
 * property key.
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

public class FeedSetObjectValue266(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(value: RealmAny) {
        val obj = obj
        val key = key
        val value: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val realm = obj.mediator
        val realmReference = obj.owner

        val transport = if (value == null) {
            null
        } else if (value.getRealmObjectReference() != null) {
            // A managed object has to come from the same realm version as the target
            if (value.getRealmObjectReference()?.owner != realmReference) {
                // A managed object from another realm reference raises IllegalStateException at
                // this point, before anything is written.
                error("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
            value
        } else {
            val liveRealm = realmReference.asValidLiveRealmReference()
            // The returned managed copy is what gets linked, not the unmanaged input; updatePolicy
            // and cache go to copyToRealm as they are.
            copyToRealm(realm, liveRealm, value, updatePolicy, cache)
        }

        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key),
                allocator.realmObjectTransport(transport?.getRealmObjectReference())
            )
        } finally {
            // Runs in finally so the allocator's memory is released even when the write throws.
            allocator.free()
        }
    }
}
