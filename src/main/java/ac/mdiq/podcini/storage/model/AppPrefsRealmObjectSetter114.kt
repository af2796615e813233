/*
 * Sets the property at the stored key of a managed AppPrefs object to a Realm object link.
 * Unmanaged objects are imported first, and managed objects from another owner are rejected. An
 * empty value results in a null link. A temporary native allocator carries the reference to the
 * setter.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

internal class AppPrefsRealmObjectSetter114(private val obj: RealmObjectReference<AppPrefs>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any, RealmObjectReference<out BaseRealmObject>>) : (RealmAny) -> Unit {
    override fun invoke(value: RealmAny) {
        var realmObject: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
        // Validity is checked before anything is copied, so an invalid target causes no side
        // effects.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // Unmanaged objects are copied into the realm first; managed ones must belong to the same version
        if (realmObject != null) {
            val reference = realmObject.realmObjectReference
            if (reference != null) {
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The import needs the owner's live realm reference, and the cache is shared so
                // each object is copied only once.
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        val objectReference = realmObject?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(objectReference))
        } finally {
            // Runs whether or not the write succeeds, so native memory from the transport is not
            // left behind.
            allocator.free()
        }
    }
}
