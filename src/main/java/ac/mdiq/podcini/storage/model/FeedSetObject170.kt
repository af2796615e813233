/*
 * Sets one object-typed property of a managed Feed to the object carried by the RealmAny passed to
 * each call. The target object, property key, update policy and cache are fixed when the object is
 * built. The new value comes from the call argument, which is read as a BaseRealmObject before it
 * is handed to RealmObjectHelper.setObject.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class FeedSetObject170(
    private val obj: RealmObjectReference<Feed>,
    private val property: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Unit {
    override fun invoke(it: RealmAny) {
        // Unmanaged objects are copied into the realm; outdated managed objects are rejected
        RealmObjectHelper.setObject(
            obj,
            PropertyKey(property),
            it.asRealmObject(BaseRealmObject::class),
            updatePolicy,
            cache
        )
    }
}
