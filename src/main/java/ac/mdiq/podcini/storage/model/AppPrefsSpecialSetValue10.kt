/*
 * Sets an object-link property on a managed object from a RealmAny. invoke takes the object out of
 * the RealmAny and makes sure it belongs to the owner's realm version; an unmanaged object is
 * first imported with copyToRealm, using the captured update policy and cache. invoke then passes
 * the managed reference to setValue, which encodes it as a native transport and writes it by
 * property key. A RealmAny with no object ends up written as a null link.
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

class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$10`(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    override fun invoke(p1: RealmAny) {
        var realmObj: BaseRealmObject? = p1.asRealmObject(BaseRealmObject::class)

        // Validate the target first, so an invalid owner fails before any lookup or import
        // happens.
        obj.checkValid()
        val realmReference: Mediator = obj.mediator
        val ownerReference: RealmReference = obj.owner
        if (realmObj != null) {
            val objReference: RealmObjectReference<BaseRealmObject>? = realmObj.realmObjectReference
            // Managed objects must belong to the current version, unmanaged ones are copied in first
            if (objReference != null) {
                // Owner identity is compared, so an object read from a different realm version is
                // rejected instead of being linked across versions.
                check(objReference.owner == ownerReference) { "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit." }
            } else {
                realmObj = copyToRealm(
                    realmReference,
                    ownerReference.asValidLiveRealmReference(),
                    realmObj,
                    updatePolicy,
                    cache
                )
            }
        }
        val result: RealmObjectReference<out BaseRealmObject>? = realmObj?.realmObjectReference
        setValue(result)
    }

    private fun setValue(objRef: RealmObjectReference<out BaseRealmObject>?) {
        // The arena holds the native memory behind the transport; the finally block frees it after
        // the write, even when the write throws.
        val arena: JvmMemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), arena.realmObjectTransport(objRef))
        } finally {
            arena.free()
        }
    }

}
