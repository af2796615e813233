/*
 * Sets an object-link property of a managed AppPrefs object from the object held in a RealmAny. An
 * unmanaged object is copied into the live realm with the stored update policy and cache; a
 * managed object is accepted only with the same owner as the target. A null object leaves the
 * reference null, so the link is cleared. The reference is written through a transport from a
 * JvmMemTrackingAllocator that is freed afterwards.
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

public class AppPrefsObjectSetter42(
    private val obj: RealmObjectReference<AppPrefs>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(any: RealmAny) {
        var value: BaseRealmObject? = any.asRealmObject(BaseRealmObject::class)
        // The target is checked first, before mediator and owner are read and before anything is
        // copied into the realm.
        this.obj.checkValid()
        val mediator: Mediator = this.obj.mediator
        val owner: RealmReference = this.obj.owner
        if (value != null) {
            val valueReference = value.getRealmObjectReference()
            if (valueReference != null) {
                // Managed objects must belong to the same realm version as the target
                if (valueReference.owner != owner) {
                    // When the owners differ, the message is handed to
                    // `UriKt$$ExternalSyntheticBUOutline0`.m and nothing is written.
                    `UriKt$$ExternalSyntheticBUOutline0`.m("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                    return
                }
            } else {
                // Reassigning value makes the managed copy's reference, rather than the unmanaged
                // original's, the one written below.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, this.updatePolicy, this.cache)
            }
        }
        val valueReference = value?.getRealmObjectReference()
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(this.obj, this.key, allocator.realmObjectTransport(valueReference))
        } finally {
            allocator.free()
        }
    }
}
