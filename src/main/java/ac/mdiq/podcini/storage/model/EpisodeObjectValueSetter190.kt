/*
 * Sets an object link property on a managed object from the object held in a RealmAny, as a
 * function object. An unmanaged target is first copied into the owner's realm under the update
 * policy, while a managed target must share obj's owner. The resulting reference is then written
 * to the property through a native transport value.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.Mediator
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.getRealmObjectReference
import io.github.xilinjia.krdb.internal.RealmReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

@Suppress("invisible_reference", "invisible_member")
class EpisodeObjectValueSetter190(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<RealmObjectReference<*>, BaseRealmObject>) : (RealmAny) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(realmAny: RealmAny) {
        // When this yields null, the import checks are skipped and null is what reaches
        // realmObjectTransport.
        var value: BaseRealmObject? = realmAny.asRealmObject(BaseRealmObject::class)
        // Validation of obj runs before any copy, so a failure here leaves the realm untouched.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // Unmanaged objects are copied into the realm; managed ones must come from the same realm version
        if (value != null) {
            val valueReference = value.getRealmObjectReference()
            if (valueReference != null) {
                // A managed value whose owner differs from obj's owner is rejected rather than
                // linked.
                if (valueReference.owner != owner) throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            } else {
                // The cache is cast to the key type copyToRealm expects and shared with it;
                // afterwards value is the managed copy.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache as MutableMap<BaseRealmObject, BaseRealmObject>)
            }
        }
        // The allocator holds native memory for the transport value, and the finally block frees
        // it whether the write succeeds or throws.
        val allocator = JvmMemTrackingAllocator()
        try {
            // After a copy, value is managed, so getRealmObjectReference returns the reference of
            // the stored object.
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(value?.getRealmObjectReference()))
        } finally {
            allocator.free()
        }
    }
}
