/*
 * Sets an object-link property of a database object from the object carried in a RealmAny
 * argument. A null element clears the link. An element already managed by the same owner is linked
 * as it is. An unmanaged element is first copied into the realm using the given update policy and
 * cache.
 */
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

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
class EpisodeSetRealmObjectValue138(private val obj: RealmObjectReference<BaseRealmObject>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
    override fun invoke(it: RealmAny) {
        val element: BaseRealmObject? = it.asRealmObject(BaseRealmObject::class)
        obj.checkValid()

        val mediator = obj.mediator
        val value = obj.owner
        val managedObject = if (element != null) {
            val objectReference = element.realmObjectReference
            if (objectReference != null) {
                // A managed element whose owner differs, such as one from an older version, fails
                // this require with IllegalArgumentException and is not linked.
                require(objectReference.owner == value) {
                    "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                            "up-to-date version of the object in the given context before importing\n" +
                            "it."
                }
                element
            } else {
                copyToRealm(mediator, value.asValidLiveRealmReference(), element, updatePolicy, cache)
            }
        } else null
        // The finally block frees the native memory used for the transport value even when the set
        // throws.
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(managedObject?.realmObjectReference))
        } finally {
            allocator.free()
        }
    }
}
