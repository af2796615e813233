// Library-internal API is called directly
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

class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$186`(
    private val obj: RealmObjectReference<out BaseRealmObject>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    override fun invoke(realmAny: RealmAny) {
        // When value is null, let does not run and managedValue stays null.
        val value: BaseRealmObject? = realmAny.asRealmObject(BaseRealmObject::class)
        // Stops with checkValid's error if obj can no longer be used, before the import below.
        this.obj.checkValid()
        val mediator = this.obj.mediator
        val owner = this.obj.owner
        // Managed objects must belong to the same realm version, unmanaged ones are imported first
        val managedValue = value?.let {
            val realmObjectReference = it.realmObjectReference
            // A managed object is accepted only when its owner equals obj's owner; otherwise this
            // check throws IllegalArgumentException.
            if (realmObjectReference != null) {
                if (realmObjectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                it
            } else {
                // An unmanaged object is copied into obj's live realm with updatePolicy and cache,
                // and the returned managed object is linked.
                copyToRealm(mediator, owner.asValidLiveRealmReference(), it, this.updatePolicy, this.cache)
            }
        }
        val allocator = JvmMemTrackingAllocator()
        try {
            // Builds an object transport from the managed reference, or from null, and writes it
            // under key.
            RealmObjectHelper.setValueTransportByKey(this.obj, PropertyKey(this.key), allocator.realmObjectTransport(managedValue?.realmObjectReference))
        } finally {
            // Releases the transport's native memory whether or not the write succeeded.
            allocator.free()
        }
    }
}
