/*
 * Sets an object-link property from a RealmAny holding a realm object. A managed object must
 * belong to the owner's realm, and an unmanaged one is copied in first. The managed reference is
 * then written at key through a transport from a temporary allocator.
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

class `SyncPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$6`(
    private val owner: RealmObjectReference<*>,
    private val key: Long,
    private val policy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(item: RealmAny) {
        val realmObject: BaseRealmObject? = item.asRealmObject(BaseRealmObject::class)
        // Fails on an invalidated owner before its mediator and realm are read for the import
        // below.
        owner.checkValid()
        val mediator: Mediator = owner.mediator
        val realm: RealmReference = owner.owner
        val value: BaseRealmObject? =
            realmObject?.let {
                val ref: RealmObjectReference<out BaseRealmObject>? = it.realmObjectReference
                if (ref != null) {
                    // A managed object whose owner is a different realm reference than the owner's
                    // fails here with IllegalStateException rather than being linked.
                    check(ref.owner == realm) {
                        """
                            |Cannot import an outdated object. Use findLatest(object) to find an
                            |up-to-date version of the object in the given context before importing
                            |it.
                            """.trimMargin()
                    }
                    it
                } else {
                    // Unmanaged objects are copied into the realm first
                    copyToRealm(
                        mediator,
                        realm.asValidLiveRealmReference(),
                        it,
                        policy,
                        cache,
                    )
                }
            }
        // Both branches yield a managed object, so its reference is what gets written; a null
        // object taken from the RealmAny stays null through to the transport.
        val transport: RealmObjectReference<out BaseRealmObject>? = value?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(owner, PropertyKey(key), allocator.realmObjectTransport(transport))
        } finally {
            // Freed in finally so the native memory behind the transport is released even when the
            // write throws.
            allocator.free()
        }
    }
}
