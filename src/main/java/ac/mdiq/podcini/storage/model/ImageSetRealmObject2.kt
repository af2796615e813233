/*
 * Writes an object link from a RealmAny into a property of a managed object. The value is read as
 * a BaseRealmObject and the target is checked. A managed source must have the same owner as the
 * target, and an unmanaged one goes through copyToRealm. The final reference, possibly null, is
 * passed to RealmObjectHelper as a transport from a JvmMemTrackingAllocator.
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

@Suppress("RemoveRedundantBackticks", "ClassName")
class `Image$special$$inlined$setValue$io_github_xilinjia_krdb_library$2`(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Unit> {
    override fun invoke(any: RealmAny) {
        var value: BaseRealmObject? = any.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val mediator = obj.mediator
        val realityRef = obj.owner
        if (value != null) {
            val srcObj = value.realmObjectReference
            if (srcObj != null) {
                // Reference equality of owners is the rule here; a managed object taken from
                // another realm version raises IllegalArgumentException rather than being stored.
                if (srcObj.owner != realityRef) {
                    throw IllegalArgumentException(
                        "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                                "up-to-date version of the object in the given context before importing\n" + "it."
                    )
                }
            } else {
                // Unmanaged objects are copied into the realm first
                value = copyToRealm(mediator, realityRef.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // Null when the RealmAny held no object, and that null goes into realmObjectTransport as
        // is.
        val destObj = value?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(destObj))
        } finally {
            // The finally block frees the allocator whether or not the write succeeds, so its
            // native memory is not left behind on an exception.
            allocator.free()
        }
    }
}
