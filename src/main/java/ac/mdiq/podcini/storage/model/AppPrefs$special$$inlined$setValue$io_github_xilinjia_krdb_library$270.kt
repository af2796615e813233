// Uses internal members of the krdb library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/**
 * Sets a property of RealmObject type: an unmanaged object is first copied into the realm,
 * a managed one must belong to the same realm version as [obj].
 */
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$270`(private val obj: RealmObjectReference<*>, private val key: Long,
    private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
    ): (RealmAny)->Unit {
    /**
     * Reads the new value from the argument any, not from a constructor field, and stores a link
     * to that object under the property key on obj.
     */
    override fun invoke(any: RealmAny) {
        var realmObject: BaseRealmObject? = any.asRealmObject(BaseRealmObject::class)
        // The target is checked before its mediator and owner are read, so nothing is copied into
        // the realm for an invalid target.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // A null object skips both the owner check and the copy, and its null reference is passed
        // on to the transport below.
        if (realmObject != null) {
            val realmObjectReference = realmObject.realmObjectReference
            // A non-null reference means the object is already managed; a null one means it is
            // unmanaged and is copied with the given updatePolicy and cache.
            if (realmObjectReference != null) {
                if (realmObjectReference.owner != owner)
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            } else realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
        }
        // After a copy, this is the reference of the new managed object, so the link points at the
        // realm's copy and not at the argument.
        val objectReference = realmObject?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        // The allocator backs the transport, and the finally block frees it whether
        // setValueTransportByKey returns or throws.
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(objectReference))
        } finally {
            allocator.free()
        }
    }
}
