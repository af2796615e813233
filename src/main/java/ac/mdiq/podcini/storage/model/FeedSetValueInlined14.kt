// Calls into krdb's internal API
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
 * Writes a single object link into a property of a managed object. The RealmAny argument becomes
 * an object reference, either its existing one when it lives in the parent's realm or a fresh one
 * from copyToRealm, and null yields a null reference. That reference is wrapped in allocator
 * memory, set by key, and the memory is freed.
 */
class `Feed$special$$inlined$setValue$io_github_xilinjia_krdb_library$14`(
    internal val obj: RealmObjectReference<*>,
    internal val key: PropertyKey,
    internal val updatePolicy: UpdatePolicy,
    internal val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {

    override fun invoke(any: RealmAny) {
        val obj = obj
        val key = key
        val value = any.asRealmObject(BaseRealmObject::class)

        RealmObjectHelper.let {
            val cache = cache
            val updatePolicy = updatePolicy
            // Validity is checked first so that neither the owner lookup nor a copy happens for a
            // parent that can no longer be written.
            obj.checkValid()
            val mediator = obj.mediator
            val realm = obj.owner
            val backlinkObj: RealmObjectReference<out BaseRealmObject>? = null
            val objRef: RealmObjectReference<out BaseRealmObject>?
            if (value != null) {
                val objRealmReference = value.realmObjectReference

                if (objRealmReference != null) {
                    // Linking only succeeds when the child's owner equals the parent's owner;
                    // otherwise the call stops here with IllegalArgumentException.
                    if (objRealmReference.owner != realm) {
                        throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                    }
                    objRef = objRealmReference
                } else {
                    // Objects without a realm reference are unmanaged, so they are copied in using
                    // updatePolicy and the shared cache and the copy's reference is used.
                    objRef =
                        copyToRealm(
                            mediator,
                            realm.asValidLiveRealmReference(),
                            value,
                            updatePolicy,
                            cache
                        ).realmObjectReference
                }
            } else {
                // With a null argument the reference stays the always-null backlinkObj, which
                // clears the link.
                objRef = backlinkObj
            }
            val allocator = JvmMemTrackingAllocator()
            try {
                // The finally block frees the allocator whether this write succeeds or throws.
                it.setValueTransportByKey(obj, key, allocator.realmObjectTransport(objRef))
            } finally {
                allocator.free()
            }
        }

    }

}
