/*
 * Sets one object-link property, chosen by a numeric property key, on the realm object behind obj
 * from a RealmAny that holds an object or none. invoke unwraps the object, checks that the target
 * is still valid, and either accepts a managed object owned by the same realm version or first
 * copies an unmanaged one into the owner's live realm. The resulting reference becomes a native
 * transport value written through RealmObjectHelper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class `Feed$special$$inlined$setValue$io_github_xilinjia_krdb_library$6`(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectReference<*>>
) : (RealmAny) -> Unit {
    override fun invoke(value: RealmAny) {
        // A RealmAny with no object gives null here, so the import step is skipped and a null
        // reference reaches the transport below.
        var realmObject: BaseRealmObject? = value.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (realmObject != null) {
            val objectReference = getRealmObjectReference(realmObject)
            // A non-null reference marks the object as already managed; the else branch handles
            // unmanaged input.
            if (objectReference != null) {
                // Managed objects from another realm version cannot be linked
                if (objectReference.owner != owner) {
                    `UriKt$$ExternalSyntheticBUOutline0`.m("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                    // When the owners differ, the property is left unchanged.
                    return
                }
            } else {
                // The cache map is cast to the key and value types copyToRealm expects and passed
                // through as is.
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache as MutableMap<BaseRealmObject, BaseRealmObject>)
            }
        }
        val reference = if (realmObject != null) getRealmObjectReference(realmObject) else null
        val allocator = JvmMemTrackingAllocator()
        // The allocator owns the native memory behind the transport value, so the finally block
        // frees it whether or not the write throws.
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(reference))
        } finally {
            allocator.free()
        }
    }
}
