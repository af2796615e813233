/*
 * Writes a link to a realm object into the property of obj identified by key, taking the object
 * from a RealmAny. Already-managed objects of the same realm are linked as they are, and unmanaged
 * ones are first copied in under updatePolicy. A null value leaves the link empty.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.getRealmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$266`(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>) : Function1<RealmAny, Unit> {
    override fun invoke(it: RealmAny) {
        val value: BaseRealmObject? = it.asRealmObject(BaseRealmObject::class)
        // obj is validated first, before its mediator and owner are read for the copy.
        obj.checkValid()
        val mediator = obj.mediator
        val realm = obj.owner
        // Managed objects must belong to the same realm version; unmanaged ones are copied in first
        val managed: BaseRealmObject? = if (value != null) {
            val oblinker = getRealmObjectReference(value)
            if (oblinker != null) {
                // Example: an object fetched in an earlier realm version has a different owner and
                // throws here.
                if (oblinker.owner != realm)
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                value
            } else {
                copyToRealm(mediator, realm.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        else null
        // The transport is allocated per call and freed in finally, whether or not
        // setValueTransportByKey succeeds.
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(
                obj,
                PropertyKey(key),
                allocator.realmObjectTransport(managed?.let { getRealmObjectReference(it) })
            )
        } finally {
            allocator.free()
        }
    }
}
