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
 * Assigns an object-link property of a managed object from a RealmAny argument. The argument is
 * converted to an object, checked against or copied into the parent's realm, and the resulting
 * reference, or null, is written through a temporary native transport released before returning.
 */
class `Feed$special$$inlined$setValue$io_github_xilinjia_krdb_library$138`(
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
            // checkValid runs before mediator and owner are read, so an invalid parent is reported
            // before any copy is attempted.
            obj.checkValid()
            val mediator = obj.mediator
            val realm = obj.owner
            val backlinkObj: RealmObjectReference<out BaseRealmObject>? = null
            val objRef: RealmObjectReference<out BaseRealmObject>?
            if (value != null) {
                val objRealmReference = value.realmObjectReference

                if (objRealmReference != null) {
                    // For example, a managed object whose owner differs from this parent's owner,
                    // such as one read from another realm instance, ends here instead of becoming
                    // a cross-realm link.
                    if (objRealmReference.owner != realm) {
                        throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                    }
                    objRef = objRealmReference
                } else {
                    // copyToRealm is given a live reference to the parent's realm, and the
                    // caller's cache map is passed along unchanged.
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
                // backlinkObj is always null, so a null argument writes a null link.
                objRef = backlinkObj
            }
            // try/finally ties the transport's native memory to this call, freeing it on success
            // and on failure alike.
            val allocator = JvmMemTrackingAllocator()
            try {
                it.setValueTransportByKey(obj, key, allocator.realmObjectTransport(objRef))
            } finally {
                allocator.free()
            }
        }

    }

}
