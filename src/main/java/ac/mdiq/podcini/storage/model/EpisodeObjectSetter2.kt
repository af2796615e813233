/*
 * Points a link property of a managed Episode, picked by the raw property key, at the object
 * carried in a RealmAny. A managed object must share the episode's realm reference, an unmanaged
 * one is copied in first, and null is written as a null link.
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

class EpisodeObjectSetter2(private val obj: RealmObjectReference<Episode>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: Map<Any, RealmObjectReference<out BaseRealmObject>?>) : Function1<RealmAny, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: RealmAny) {
        var input: BaseRealmObject? = p1.asRealmObject(BaseRealmObject::class)
        // Throws if the episode object is no longer valid, and does so before its mediator and
        // owner are read.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (input != null) {
            val existing = input.getRealmObjectReference()
            if (existing != null) {
                // An object managed under a different realm reference, such as an outdated
                // version, is rejected instead of being linked.
                if (existing.owner != owner) throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            } else {
                // Unmanaged objects are copied into the realm before being referenced
                input = copyToRealm(mediator, owner.asValidLiveRealmReference(), input, updatePolicy, cache as MutableMap<BaseRealmObject, BaseRealmObject>)
            }
        }
        val reference = input?.getRealmObjectReference()
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(reference))
        } finally {
            // Freeing in finally releases the native transport memory even when the write throws.
            allocator.free()
        }
    }
}
