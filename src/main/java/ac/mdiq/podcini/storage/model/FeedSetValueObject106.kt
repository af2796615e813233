/*
 * Points a link field of a managed Realm object, picked by column key, at the object in the
 * RealmAny argument. Unmanaged objects are first copied into the live realm, managed ones must
 * share the target's owner, and a null object writes a null link.
 */
package ac.mdiq.podcini.storage.model

import coil3.`UriKt$$ExternalSyntheticBUOutline0`
import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class `Feed$special$$inlined$setValue$io_github_xilinjia_krdb_library$106`(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>): (RealmAny) -> Unit {
  override fun invoke(any: RealmAny) {
    var value: BaseRealmObject? = any.asRealmObject(BaseRealmObject::class)
            obj.checkValid()
            val mediator = obj.mediator
            val owner = obj.owner
            if (value != null) {
                val valueReference = value.realmObjectReference
                if (valueReference != null) {
                    // A managed object must belong to the same realm version as the target object
                    if (valueReference.owner != owner) {
                        // On an owner mismatch the method returns here, and the field keeps its
                        // old value.
                        `UriKt$$ExternalSyntheticBUOutline0`.m("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                        return
                    }
                } else {
                    // cache maps objects already copied in this import to their managed copies, so
                    // one object is not copied twice.
                    value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
                }
            }
            val allocator = JvmMemTrackingAllocator()
            try {
                RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(value?.realmObjectReference))
            } finally {
                // Released in finally so the native memory is freed even if the write throws.
                allocator.free()
            }
  }
}
