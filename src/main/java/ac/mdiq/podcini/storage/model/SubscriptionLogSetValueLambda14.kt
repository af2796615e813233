/*
 * Stores a RealmAny that holds an object into the SubscriptionLog field chosen by key. A managed
 * object must share the target's owner, while an unmanaged one is first copied into the live realm
 * with the given update policy and cache. The resulting reference, or null, is encoded through a
 * temporary allocator and written with RealmObjectHelper.setValueTransportByKey.
 */
package ac.mdiq.podcini.storage.model

import coil3.`UriKt$$ExternalSyntheticBUOutline0`
import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.Mediator
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.RealmReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.getRealmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class SubscriptionLogSetValueLambda14(private val obj: RealmObjectReference<SubscriptionLog>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    public override operator fun invoke(value: RealmAny) {
        var realmObject: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
        // The target is checked before its mediator and owner are read, so the check precedes any
        // copy.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (realmObject != null) {
            val objectReference = realmObject.getRealmObjectReference()
            if (objectReference != null) {
                // Managed objects must belong to the same realm version as the target
                if (objectReference.owner != owner) {
                    // A mismatched owner stops the call here, and the field keeps its old value.
                    `UriKt$$ExternalSyntheticBUOutline0`.m("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                    return
                }
            } else {
                // The managed copy takes the place of the local object, so its reference is the
                // one written.
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        // Null when the RealmAny yielded no object, and that null goes on to the encoder
        // unchanged.
        val valueReference = realmObject?.getRealmObjectReference()
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(valueReference))
        } finally {
            // The finally block frees the native transport memory even if the write throws.
            allocator.free()
        }
    }
}
