/*
 * Sets an object-link property of an Episode from a RealmAny. invoke extracts the object and
 * reuses it if the same owner already manages it; otherwise it copies the object in with
 * copyToRealm. It then writes the object's reference through a native transport value that is
 * freed afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class `Episode$special$$inlined$setValue$io_github_xilinjia_krdb_library$134`(
  private val reference: RealmObjectReference<Episode>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: UnmanagedToManagedObjectCache
) : kotlin.jvm.functions.Function1<RealmAny, kotlin.Unit> {
  public override fun invoke(it: RealmAny): kotlin.Unit {
    val value: BaseRealmObject? = it.asRealmObject(BaseRealmObject::class)
    reference.checkValid()
    val mediator = reference.mediator
    val owner = reference.owner
    // Managed objects must belong to this realm version, unmanaged ones are copied in first
    val managed = value?.let { obj ->
      val objectReference = obj.realmObjectReference
      if (objectReference != null) {
        // An object managed under a different owner, such as an older version, is rejected instead
        // of linked.
        if (objectReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
        obj
      } else {
        // Unmanaged objects are copied into the live realm first, using the given update policy
        // and cache.
        copyToRealm(mediator, owner.asValidLiveRealmReference(), obj, updatePolicy, cache)
      }
    }
    // If the RealmAny yields no object, transport is null and that null is what gets written.
    val transport = managed?.realmObjectReference
    val allocator = JvmMemTrackingAllocator()
    try {
        RealmObjectHelper.setValueTransportByKey(reference, PropertyKey(key), allocator.realmObjectTransport(transport))
    } finally {
        // Freeing in finally releases the transport memory even when the write throws.
        allocator.free()
    }
  }
}
