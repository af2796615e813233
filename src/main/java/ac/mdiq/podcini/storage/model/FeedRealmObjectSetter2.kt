/*
 * Links the object held by a RealmAny argument to a property of a managed Feed. invoke checks that
 * the Feed is still valid and accepts a managed object only when it has the same owner. It copies
 * an unmanaged object into the realm first, then sets the link through a temporary native
 * allocator.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.Mediator
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.RealmReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.JvmMemTrackingAllocator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.realmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/**
 * Links the realm object held by a RealmAny to a property of a managed [Feed],
 * importing it first when it is unmanaged.
 */
internal class FeedRealmObjectSetter2(
    private val obj: RealmObjectReference<Feed>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {

    override fun invoke(p1: RealmAny) {
        val localValue: RealmAny = p1
        var value: BaseRealmObject? = localValue.asRealmObject(BaseRealmObject::class)
        // This check comes before the Feed's mediator and owner are read, since the import and the
        // write depend on both.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                // A managed object must come from the same realm version
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // copyToRealm needs a valid live realm reference, and it uses the stored update
                // policy and cache when it creates the managed copy.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // When the RealmAny held no object, the reference is null and the property is written as
        // an empty link.
        val objRef = value?.realmObjectReference
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(objRef))
        } finally {
            // The allocator is always freed, even if setValueTransportByKey throws.
            allocator.free()
        }
    }
}
