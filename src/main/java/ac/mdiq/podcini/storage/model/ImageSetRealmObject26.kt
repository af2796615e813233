/*
 * Puts an object link from a RealmAny into a property of a managed object. The target reference is
 * validated before the source is examined. Managed sources must share the target's owner
 * reference, and unmanaged sources are copied in via copyToRealm with the captured policy and
 * cache. The resulting reference, which may be null, is written by property key through a native
 * transport whose allocator is freed on every exit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.Mediator
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.RealmReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

@Suppress("RemoveRedundantBackticks", "ClassName")
class `Image$special$$inlined$setValue$io_github_xilinjia_krdb_library$26`(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Unit> {
    override fun invoke(any: RealmAny) {
        val helper = RealmObjectHelper
        val realmObjectReference = obj
        val operatorKey = key
        val updatePolicy = updatePolicy
        val cache = cache
        var baseRealmObjectNullable: BaseRealmObject? = any.asRealmObject(BaseRealmObject::class)
        // Validation comes before any import, so a failed check leaves the realm without a stray
        // copied object.
        realmObjectReference.checkValid()
        val mediator: Mediator = realmObjectReference.mediator
        val realityRef: RealmReference = realmObjectReference.owner
        if (baseRealmObjectNullable != null) {
            val sourceReference = baseRealmObjectNullable.realmObjectReference
            if (sourceReference != null) {
                // Only an owner identical to the target's passes; a managed object from a
                // different realm version throws IllegalArgumentException.
                if (sourceReference.owner != realityRef) {
                    throw IllegalArgumentException(
                        "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                                "up-to-date version of the object in the given context before importing\n" + "it."
                    )
                }
            } else {
                baseRealmObjectNullable = copyToRealm(mediator, realityRef.asValidLiveRealmReference(), baseRealmObjectNullable, updatePolicy, cache)
            }
        }
        // Holds null when asRealmObject returned null, and that null is passed on to
        // realmObjectTransport.
        val internalRealmObjectReference2: RealmObjectReference<*>? = baseRealmObjectNullable?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        try {
            helper.setValueTransportByKey(realmObjectReference, operatorKey, allocator.realmObjectTransport(internalRealmObjectReference2))
        } finally {
            // Freeing in finally returns the transport's native memory whether the write succeeds
            // or throws.
            allocator.free()
        }
    }
}
