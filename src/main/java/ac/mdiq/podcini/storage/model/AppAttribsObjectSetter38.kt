/*
 * Stores the object wrapped in a RealmAny into a link property of a managed object. invoke makes
 * sure obj is valid, refuses a managed target whose owner differs from obj's, imports an unmanaged
 * target into the live realm with updatePolicy and cache, and then writes the reference by key
 * through a temporary native transport.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class AppAttribsObjectSetter38(
    private val obj: RealmObjectReference<*>, private val key: PropertyKey, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    public override fun invoke(v: RealmAny)  {
        var target: BaseRealmObject? = v.asRealmObject(BaseRealmObject::class)
        // Checking validity before reading mediator and owner stops the code from working with a
        // deleted or closed object.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (target != null) {
            val targetReference = target.realmObjectReference
            if (targetReference != null) {
                // managed objects must come from the same realm version
                if (targetReference.owner != owner) throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            } else {
                // owner must be a valid live realm reference here, so this import only works
                // inside a writable context.
                target = copyToRealm(mediator, owner.asValidLiveRealmReference(), target, updatePolicy, cache)
            }
        }
        // This stays null when the RealmAny held no object, which clears the link.
        val reference = target?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(reference))
        } finally {
            allocator.free()
        }
    }
}
