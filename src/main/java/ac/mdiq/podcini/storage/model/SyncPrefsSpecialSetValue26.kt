/*
 * Binds a target object, property key, update policy and import cache into a function that stores
 * the object carried by a RealmAny. invoke first turns the carried object into a managed
 * reference. An already managed object must belong to the target's own realm reference, and an
 * unmanaged one is copied in. The reference is then packed into a native transport and written
 * under the key, and the transport's memory is released afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.Mediator
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.RealmReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Writes the object held by a RealmAny, importing it into the realm first if it is unmanaged
class SyncPrefsSpecialSetValue26(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    public override fun invoke(realmAny: RealmAny) {
        val reference: RealmObjectReference<*>? = run {
            // validatedValue is a var because an unmanaged object is swapped below for its managed
            // copy, and only that copy's reference can be written.
            var validatedValue: BaseRealmObject? = realmAny.asRealmObject(BaseRealmObject::class)
            // The target must still be valid before its mediator and owning realm are read and
            // used for the import.
            obj.checkValid()
            val mediator: Mediator = obj.mediator
            val realm: RealmReference = obj.owner
            when (validatedValue) {
                is BaseRealmObject -> {
                    val existingRealmObjectReference: RealmObjectReference<*>? = validatedValue.realmObjectReference
                    if (existingRealmObjectReference != null) {
                        // A managed object owned by a different realm reference is rejected with
                        // the outdated-object error instead of being linked.
                        if (existingRealmObjectReference.owner != realm) {
                            throw IllegalArgumentException("""Cannot import an outdated object. Use findLatest(object) to find an
                                |up-to-date version of the object in the given context before importing
                                |it.""".trimMargin())
                        }
                    } else {
                        // The shared cache lets the same unmanaged object met more than once in
                        // one operation map to a single copy. updatePolicy controls how a clash
                        // with existing data is handled.
                        validatedValue = copyToRealm(mediator, realm.asValidLiveRealmReference(), validatedValue, updatePolicy, cache)
                    }
                }
            }

            (if (validatedValue != null) validatedValue.realmObjectReference else null)
        }
        // The allocator owns the native memory behind the transport. The finally block frees it
        // even when the write throws.
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(reference))
        } finally {
            allocator.free()
        }
    }
}
