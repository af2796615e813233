/*
 * Assigns a realm object taken from a RealmAny, or null, to one object property of an AppPrefs
 * object. Before the write, a managed object must have the same owner as the target. An unmanaged
 * one is copied in with the given update policy.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.Mediator
import io.github.xilinjia.krdb.internal.ObjectCache
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.RealmReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$82`(private val obj: RealmObjectReference<AppPrefs>,
                                      private val key: Long,
                                      private val updatePolicy: UpdatePolicy,
                                      private val cache: ObjectCache) : Function1<RealmAny, Unit> {
    override fun invoke(element: RealmAny) {
        var value: BaseRealmObject? = element.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // Only non-null values need the ownership check or a copy; null goes straight to the
        // setter.
        if (value != null) {
            val reference = value.realmObjectReference
            if (reference != null) {
                // Managed objects must belong to the same realm version as the target
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Copying uses the target's live realm reference, so the new managed object is
                // created in the realm the target belongs to.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        val valueReference = value?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        try {
            // The allocator turns the reference into a native transport that lives only until the
            // free below.
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(valueReference))
        } finally {
            allocator.free()
        }
    }
}
