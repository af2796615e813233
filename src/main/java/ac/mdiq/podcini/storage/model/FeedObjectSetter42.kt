/*
 * Points one object-link property of a managed Feed at the object held in a RealmAny. An unmanaged
 * target is copied into the Feed's live realm first, and a managed target is accepted only if it
 * has the Feed's owner. The resulting reference is then written through a native transport that
 * exists only for this call.
 */
package ac.mdiq.podcini.storage.model

import coil3.`UriKt$$ExternalSyntheticBUOutline0`
import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class FeedObjectSetter42(private val obj: RealmObjectReference<Feed>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
  override fun invoke(it: RealmAny) {
    val reference = obj
    var value: BaseRealmObject? = it.asRealmObject(BaseRealmObject::class)
    reference.checkValid()
    val mediator = reference.mediator
    val owner = reference.owner
    if (value != null) {
      val valueReference = value.realmObjectReference
      if (valueReference != null) {
        // Managed objects must belong to the same realm version
        if (valueReference.owner != owner) {
          // When the owners differ, the property is left unchanged.
          `UriKt$$ExternalSyntheticBUOutline0`.m("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
          return
        }
      } else {
        // updatePolicy decides how existing primary keys are treated. The shared cache lets
        // objects that were already copied in the same operation be reused instead of copied
        // again.
        value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
      }
    }
    // This reference is null only when value is null, so the link is set to empty in that case.
    val managedReference = value?.realmObjectReference
    val allocator = JvmMemTrackingAllocator()
    try {
        RealmObjectHelper.setValueTransportByKey(reference, PropertyKey(key), allocator.realmObjectTransport(managedReference))
    } finally {
        // The finally block frees the transport's native memory even if setting the value throws.
        allocator.free()
    }
  }
}
