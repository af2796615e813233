/*
 * Points a single-object link property of obj at the object held in a RealmAny. invoke unwraps the
 * object, checks obj, and requires the target to share obj's owner, copying an unmanaged target
 * into the live realm first. It then writes the link through a native transport whose allocator is
 * freed afterwards.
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

class `Episode$special$$inlined$setValue$io_github_xilinjia_krdb_library$22`(private val obj: RealmObjectReference<BaseRealmObject>, private val key: PropertyKey, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
    override fun invoke(any: RealmAny) {
        var value: BaseRealmObject? = any.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                // A managed object must belong to the same realm version before it can be linked
                if (valueReference.owner != owner) throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            } else {
                // An unmanaged object has no reference, so it is copied into the live realm under
                // updatePolicy with the shared cache, and the link then targets that managed copy.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        val objRef = value?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(objRef))
        } finally {
            // Freed in finally so the transport's native memory is released even when setting the
            // value throws.
            allocator.free()
        }
    }
}
