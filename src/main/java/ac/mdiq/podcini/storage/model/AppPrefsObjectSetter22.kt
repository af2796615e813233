/*
 * Points one object-link property of an AppPrefs object at the Realm object carried by a RealmAny.
 * invoke checks that obj is still valid and imports the object if it has no managed reference. It
 * rejects a managed object from another owner, then writes the link through a native transport
 * that is allocated and freed around that single write.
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

/** Stores the Realm object held by a RealmAny into a property of `AppPrefs`, importing it first if unmanaged. */
class AppPrefsObjectSetter22(
    private val obj: RealmObjectReference<AppPrefs>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Unit> {
    override fun invoke(realmAny: RealmAny) {
        val newValue: BaseRealmObject? = realmAny.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // A null object skips the import step, so a null link is written below.
        val value: BaseRealmObject? = newValue?.let {
            val objectReference = it.realmObjectReference
            if (objectReference == null) {
                // An unmanaged object is copied into the owner's live Realm with the shared cache.
                // The managed copy, not the original, is what gets linked.
                copyToRealm(
                    mediator,
                    owner.asValidLiveRealmReference(),
                    it,
                    updatePolicy,
                    cache,
                )
            } else {
                // A managed object must belong to this same owner; one held by any other owner is
                // refused rather than linked.
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                it
            }
        }
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key),
                allocator.realmObjectTransport(value?.realmObjectReference),
            )
        } finally {
            // Freeing in finally releases the native memory even when the write throws.
            allocator.free()
        }
    }
}
