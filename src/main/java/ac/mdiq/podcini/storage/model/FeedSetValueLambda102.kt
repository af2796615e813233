/*
 * Writes the object inside a RealmAny into an object-link field of a managed object, chosen by
 * column key. First the target reference must pass checkValid. A managed value must share the
 * target's owner, or the call throws. An unmanaged value is imported with copyToRealm, and the
 * import shares the cache so that repeated objects are handled once. Only after these steps is the
 * link written through a native transport.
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
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class FeedSetValueLambda102(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<Any, Any>,
) : (RealmAny) -> Unit {
  public override fun invoke(value: RealmAny) {
    var realmObject: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
    obj.checkValid()
    val mediator: Mediator = obj.mediator
    val owner: RealmReference = obj.owner
    if (realmObject != null) {
      val reference = realmObject.realmObjectReference
      if (reference != null) {
        if (reference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // Unmanaged objects are copied into the realm before being linked
        realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
      }
    }
    // When realmObject is null, this pointer is null too, and it is passed to realmObjectTransport
    // unchanged.
    val nativePointer: RealmObjectReference<out BaseRealmObject>? = realmObject?.realmObjectReference
    val allocator = JvmMemTrackingAllocator()
    try {
        RealmObjectHelper.setValueTransportByKey(obj, key,
            allocator.realmObjectTransport(nativePointer))
    } finally {
        // The finally block frees the allocator's native memory whether or not
        // setValueTransportByKey succeeds.
        allocator.free()
    }
  }
}
