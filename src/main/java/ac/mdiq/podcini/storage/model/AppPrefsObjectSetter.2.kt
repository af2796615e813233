/*
 * Links a realm object into an object property of a managed realm object. The untyped invoke casts
 * to RealmAny and forwards. The typed one validates the target and imports the held object when it
 * is unmanaged. It then writes the object's reference through a native transport whose memory is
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

/**
 * Stores the object held by a [RealmAny] in the property identified by [key]; unmanaged objects
 * are copied into the owning realm first, objects from another realm version are rejected.
 */
public class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$250`(
    private val obj: RealmObjectReference<out BaseRealmObject>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (Any?) -> Unit {
    public operator fun invoke(value: RealmAny) {
        var realmObject: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
        // Validity is checked before mediator and owner are read for the import below.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (realmObject != null) {
            val objectReference = realmObject.realmObjectReference
            if (objectReference != null) {
                // A managed object must share this object's owner; one from another version is
                // refused rather than linked.
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // An unmanaged object has no reference yet, so it is copied in under updatePolicy
                // and the copy is what gets linked.
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        val allocator = JvmMemTrackingAllocator()
        try {
            // When realmObject is null, null is passed to the transport builder.
            RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key),
                allocator.realmObjectTransport(realmObject?.realmObjectReference)
            )
        } finally {
            // Freed in finally so native memory is released even when the write throws.
            allocator.free()
        }
    }

    override fun invoke(value: Any?) {
        invoke(value as RealmAny)
    }
}
