/*
 * Writes an object link into one property of a managed Realm object, is invoked with the new value
 * as RealmAny, and may call library declarations marked internal. The target, the property key,
 * the update policy and the copy cache come from the constructor. A managed value must share the
 * target's owner. An unmanaged value is copied in first, and the resulting reference is then
 * passed to the native setter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.Mediator
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.RealmReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class AppPrefsSetValue178(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: Map<*, *>): (RealmAny) -> Unit {
    /**
     * The cache is declared as Map<*, *> but must really be a mutable object-to-object map,
     * because of the unchecked cast used when copying.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: RealmAny) {
        // When the value holds no object, realmObject is null, the checks are skipped and a null
        // reference reaches the setter.
        var realmObject: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
        // The target must be valid before its mediator and owner are read.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (realmObject != null) {
            val objectReference = realmObject.realmObjectReference
            if (objectReference != null) {
                // Managed objects must belong to the same realm version as the target
                if (objectReference.owner != owner)
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            } else {
                // Unmanaged objects are copied into the realm first
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache as MutableMap<BaseRealmObject, BaseRealmObject>)
            }
        }
        val targetReference = realmObject?.realmObjectReference
        // The transport is native memory, and the finally block frees it whether or not the setter
        // succeeds.
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(targetReference))
        } finally {
            allocator.free()
        }
    }
}
