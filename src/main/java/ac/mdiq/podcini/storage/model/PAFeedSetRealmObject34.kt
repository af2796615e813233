/*
 * Writes the object held in a RealmAny into a property of a managed Feed. An already managed
 * object is only accepted when it belongs to the same realm reference as the Feed, otherwise
 * error() throws; an unmanaged object is copied into the live realm with the stored update policy
 * and cache. The managed reference, or null, is then turned into a native transport value and set
 * on the property named by key.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.Mediator
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.RealmReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.getRealmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class PAFeedSetRealmObject34(val obj: RealmObjectReference<Feed>, val key: Long, val `$updatePolicy`: UpdatePolicy, val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    override operator fun invoke(realmAny: RealmAny) {
      var realmObject = realmAny.asRealmObject(BaseRealmObject::class)
      val updatePolicy = `$updatePolicy`
      val cache = `$cache`
      // Checked first, so an invalid Feed throws before anything is copied.
      obj.checkValid()
      val realmObjectValue: BaseRealmObject?
      val mediator: Mediator = obj.mediator
      val realmReference: RealmReference = obj.owner
      if (realmObject != null) {
        val objRef = realmObject.getRealmObjectReference()
        if (objRef != null) {
          // A managed object must belong to the same realm version as the owner
          realmObject = if (objRef.owner == realmReference) {
            realmObject
          } else {
            error(
                "Cannot import an outdated object. " +
                        "Use findLatest(object) to find an\nup-to-date version of the object " +
                        "in the given context before importing\nit.",
            )
          }
        } else {
          // No reference means the object is unmanaged; copying it gives a managed object whose
          // reference can be stored.
          realmObject = mediator.copyToRealm(
              realmReference.asValidLiveRealmReference(),
              realmObject,
              updatePolicy,
              cache
          )
        }
      }

      realmObjectValue = realmObject
      val allocator = JvmMemTrackingAllocator()
      try {
          // A null object produces a transport from a null reference rather than being skipped.
          RealmObjectHelper.setValueTransportByKey(
              obj,
              PropertyKey(key),
              allocator.realmObjectTransport(realmObjectValue?.getRealmObjectReference())
          )
      } finally {
          // Runs even if setValueTransportByKey throws, so allocated native memory is always
          // released.
          allocator.free()
      }
    }
  }
