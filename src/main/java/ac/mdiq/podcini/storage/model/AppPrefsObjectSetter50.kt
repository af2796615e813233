/*
 * Sets an object-link property of a managed AppPrefs object from a RealmAny. An unmanaged object
 * is first copied into the owner's realm, and a managed one from another owner is refused. The
 * resulting reference is then written as a transport value allocated and freed within one scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.LiveRealmReference
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.getRealmObjectReference
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

@Suppress("REDUNDANT_PROJECTION")
class AppPrefsObjectSetter50(
    private val `$obj`: RealmObjectReference<AppPrefs>,
    private val `$key`: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(it: RealmAny) {
        val obj: BaseRealmObject? = it.asRealmObject(BaseRealmObject::class)
        // Copies obj into the given realm using the shared cache and update policy, and returns
        // null when obj is null.
        fun copyObject(mutableRealm: LiveRealmReference): BaseRealmObject? {
            val mediator = `$obj`.mediator
            val output = obj?.let {
                copyToRealm(
                    mediator,
                    mutableRealm,
                    it,
                    updatePolicy,
                    cache
                )
            }
            return output
        }
        `$obj`.checkValid()
        val realmObjectReference = obj?.let { getRealmObjectReference(it) }
        var managed = obj
        // An unmanaged object (no reference) is copied in, and a managed object of another owner
        // throws. A same-owner object, or null, is used directly, so null leaves the link cleared.
        if (obj != null && realmObjectReference == null) {
            // Unmanaged objects are copied into the realm before being linked
            val owner = `$obj`.owner
            val mutableRealm = owner.asValidLiveRealmReference()
            managed = copyObject(mutableRealm)
        } else if (realmObjectReference != null && realmObjectReference.owner != `$obj`.owner) {
            error("Cannot import an outdated object. Use findLatest(object) to find an\n" +
                    "up-to-date version of the object in the given context before importing\n" +
                    "it.")
        }
        val target = `$obj`
        val key = `$key`
        val value = managed?.let { getRealmObjectReference(it) }
        // realmObjectTransport allocates in this allocator, so free() must come only after
        // setValueTransportByKey has read the transport.
        with(JvmMemTrackingAllocator()) {
            RealmObjectHelper.setValueTransportByKey(
                target,
                key,
                realmObjectTransport(value)
            )
            free()
        }
    }
}
