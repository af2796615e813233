/*
 * Stores an object link in a property of a managed Episode. The RealmAny passed to invoke is read
 * as an object and resolved to a managed object owned by the Episode's realm. Its reference is
 * then written through a native transport at the column key. A null object leaves managed as null,
 * so a null reference is handed to the transport.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class `Episode$special$$inlined$setValue$io_github_xilinjia_krdb_library$122`(
    private val obj: RealmObjectReference<Episode>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(it: RealmAny) {
        val realmObject = it.asRealmObject(BaseRealmObject::class)
        val managed = with(obj) {
            // The Episode reference is checked before anything is copied or written.
            checkValid()
            val realm = this.mediator
            val scope = owner
            // Unmanaged objects are copied into the realm first; managed ones must belong to the same realm
            realmObject?.run {
                val objRef = this.realmObjectReference
                if (objRef != null) {
                    // Any managed object whose owner differs from this Episode's owner is rejected
                    // here, before the write.
                    if (objRef.owner != scope) {
                        throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\n" +
                                "up-to-date version of the object in the given context before importing\n" +
                                "it.")
                    }
                    this
                } else {
                    // The copy uses the captured updatePolicy and cache, and the copy it returns
                    // replaces the unmanaged input as the value that gets linked.
                    copyToRealm(realm, scope.asValidLiveRealmReference(), this, updatePolicy, cache)
                }
            }
        }
        // The native memory for the transport lives only for this single write.
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(managed?.realmObjectReference))
        } finally {
            // Runs even when the write throws, so the allocator's memory is always released.
            allocator.free()
        }
    }
}
