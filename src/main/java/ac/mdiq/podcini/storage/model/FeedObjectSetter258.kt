/*
 * Sets a link property, addressed by numeric key, to the object inside the RealmAny passed to
 * invoke. It validates the target and rejects managed objects from another realm reference. It
 * copies unmanaged objects into the realm with the given policy and cache, then writes the
 * reference through a native transport.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.Mediator
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.RealmReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.getRealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject

class FeedObjectSetter258(private val obj: RealmObjectReference<*>,
                          private val key: Long,
                          private val updatePolicy: io.github.xilinjia.krdb.UpdatePolicy,
                          private val cache: MutableMap<Any, Any>
) : (io.github.xilinjia.krdb.types.RealmAny) -> Unit {
    override fun invoke(it: io.github.xilinjia.krdb.types.RealmAny) {
        var value: BaseRealmObject? = it.asRealmObject<BaseRealmObject>()
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // A null value skips both checks and writes an empty transport, which clears the link.
        if (value != null) {
            val valueReference = value.getRealmObjectReference()
            // An object that has a reference is already managed; one without a reference is
            // unmanaged and is copied in below.
            if (valueReference != null) {
                // Managed objects must belong to the same realm version as the target
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // After the copy, value is managed, so the getRealmObjectReference call below
                // yields its reference.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        val allocator = io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key),
                allocator.realmObjectTransport(value?.getRealmObjectReference())
            )
        } finally {
            // Released in finally, whether or not the native write succeeded.
            allocator.free()
        }
    }
}
