/*
 * Writes a RealmAny that holds an object into the AppPrefs field identified by key. invoke takes
 * the object out of the value and turns it into a managed reference. An object already managed
 * must belong to the target's owner. An unmanaged one is copied into the live Realm. The
 * reference, or null, is then passed to setValueTransportByKey through native memory that lives
 * only for this call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.getRealmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class AppPrefsSetValue94(private val obj: RealmObjectReference<AppPrefs>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {

    public override operator fun invoke(value: RealmAny) {
        val helper = RealmObjectHelper
        val reference = obj
        val keyValue = key
        var realmObject: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
        val policy = updatePolicy
        val map = cache
        // The target must be valid before its mediator and owner are read and used for the copy
        // below.
        reference.checkValid()
        val mediator = reference.mediator
        val owner = reference.owner
        var reference1: RealmObjectReference<BaseRealmObject>? = null
        if (realmObject != null) {
            val realmObjectReference = getRealmObjectReference(realmObject)
            if (realmObjectReference != null) {
                // A managed object from a different owner is rejected rather than copied, so the
                // field never points into another Realm instance.
                if (realmObjectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // An unmanaged object is copied into the live Realm with the caller's update
                // policy and cache map, and the managed copy replaces it.
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, policy, map)
            }
        } else {
            realmObject = null
        }
        // When the RealmAny held no object, reference1 stays null and the field is written as
        // null.
        if (realmObject != null) {
            reference1 = getRealmObjectReference(realmObject)
        }
        // The allocator owns the native transport memory; the finally block frees it even if the
        // write throws.
        val allocator = JvmMemTrackingAllocator()
        try {
            helper.setValueTransportByKey(reference, keyValue, allocator.realmObjectTransport(reference1))
        } finally {
            allocator.free()
        }
    }
}
