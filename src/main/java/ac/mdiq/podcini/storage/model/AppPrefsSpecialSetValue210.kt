/*
 * Links the AppPrefs property chosen by key to the object carried in a RealmAny. invoke extracts
 * the object and checks that a managed one shares obj's owner. An unmanaged one is first copied in
 * using updatePolicy and cache. A native object transport built by a short-lived allocator is then
 * written by key.
 */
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

class AppPrefsSpecialSetValue210(private val obj: RealmObjectReference<AppPrefs>,
                      private val key: Long,
                      private val updatePolicy: UpdatePolicy,
                      private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
    override fun invoke(p1: RealmAny) {
        // A null object here skips the ownership checks below and reaches the write as a null
        // reference.
        var realmObject: BaseRealmObject? = p1.asRealmObject(BaseRealmObject::class)
        this.obj.checkValid()
        val mediator: Mediator = this.obj.mediator
        val owner: RealmReference = this.obj.owner
        if (realmObject != null) {
            val objectReference = realmObject.realmObjectReference
            if (objectReference != null) {
                // Linking needs both objects under the same owner reference, so a mismatch throws
                // before anything is written.
                if (objectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are copied into the realm before being linked
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, this.updatePolicy, this.cache)
            }
        }
        val managedReference = realmObject?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        try {
            // The transport lives in allocator's memory, so the write has to finish inside this
            // try, before free runs.
            RealmObjectHelper.setValueTransportByKey(this.obj, PropertyKey(this.key), allocator.realmObjectTransport(managedReference))
        } finally {
            allocator.free()
        }
    }
}
