/*
 * Writes an object held in a RealmAny into one property of a managed object, after making sure the
 * object belongs to the same live realm as obj. A managed object from another owner raises
 * IllegalArgumentException, and an unmanaged one is copied in using the held update policy and
 * cache. With null, the property gets an empty link. The reference travels through a transport
 * whose native memory is freed afterwards.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.getRealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

@Suppress("UNCHECKED_CAST")
class AppPrefsSetObjectValue194(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>): (RealmAny) -> Unit {
    override fun invoke(it: RealmAny) {
        val realmObject: BaseRealmObject? = it?.asRealmObject(BaseRealmObject::class)
        var managedObject: BaseRealmObject? = null
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (realmObject != null) {
            // Ensure that the object is managed by the current realm.
            val reference = getRealmObjectReference<BaseRealmObject>(realmObject)
            if (reference != null) {
                // Objects managed by another realm instance are refused, so the property can only
                // point at objects of this realm.
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                managedObject = realmObject
            } else {
                // The cast only retypes the shared cache map for copyToRealm and does not check
                // its entries, which is why the class suppresses UNCHECKED_CAST.
                managedObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache as MutableMap<BaseRealmObject, BaseRealmObject>)
            }
        }

        val nativePointer = if (managedObject != null) getRealmObjectReference(managedObject) else null
        val allocator = JvmMemTrackingAllocator()
        try {
            // A null nativePointer here, from a null input, yields a transport that clears the
            // link.
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(nativePointer))
        } finally {
            allocator.free()
        }
    }
}
