// The krdb members used here are internal to the library; they are normally reached through its inline setValue.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import kotlin.Unit

/**
 * Writes one link property of a managed AppPrefs, chosen by its column key, from a RealmAny;
 * updatePolicy and cache are handed on only when the linked object has to be copied in.
 */
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$206`(
    private val obj: RealmObjectReference<AppPrefs>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    override fun invoke(value: RealmAny) {
        // If this yields null, the import block is skipped and the property is written with a null
        // link.
        var realmObject: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
        // The target is checked before its mediator and owner are read, so nothing is copied for
        // an invalid object.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // Unmanaged objects are copied into the realm first; managed ones must belong to the same realm version
        if (realmObject != null) {
            val reference = realmObject.getRealmObjectReference()
            if (reference != null) {
                // The owners are compared by identity of realm reference, so a managed object read
                // from a different realm version is rejected instead of linked.
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The managed copy replaces the local object, so the link written below points at
                // the object inside the realm.
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        // The allocator holds the native memory for the transport; the finally frees it even when
        // the write throws.
        val allocator = JvmMemTrackingAllocator()
        try {
            // The reference, or null, is wrapped as an object transport and stored at the given
            // key.
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(realmObject?.getRealmObjectReference()))
        } finally {
            allocator.free()
        }
    }
}
