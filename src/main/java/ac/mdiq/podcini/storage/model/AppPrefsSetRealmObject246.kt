/*
 * Assigns a realm object or null, taken from a RealmAny, to a link property of a managed object.
 * The target's validity is checked first. Values are then handled three ways: managed values must
 * share the target's owner, unmanaged ones are copied in, and null is written as is. The write
 * goes through an allocator-backed native transport that is freed in all cases.
 */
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

public class AppPrefsSetRealmObject246(
    private val obj: RealmObjectReference<out BaseRealmObject>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
): Function1<RealmAny, Unit> {
    override fun invoke(it: RealmAny) {
        var value: BaseRealmObject? = it.asRealmObject(BaseRealmObject::class)
        // Running this check first means an invalid target fails before any copy can be made.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // Managed objects must come from the same realm version; unmanaged ones are copied in first
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                // A managed object whose owner differs, such as one from another realm instance or
                // version, is refused.
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // After copyToRealm, value points to the managed copy made under updatePolicy and
                // cache, so the written link stays inside this realm.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        val newReference = value?.realmObjectReference
        // The native memory for the transport comes from this allocator; the finally block frees
        // it whether or not setValueTransportByKey throws.
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(newReference))
        } finally {
            allocator.free()
        }
    }
}
