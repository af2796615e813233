/*
 * Callable that writes the object inside its RealmAny argument into one property of a managed
 * object, using the captured update policy and cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Stores the object held by the RealmAny value under the key, importing it first if unmanaged.
internal class ObjectValueSetter122(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Unit {
    override fun invoke(p1: RealmAny) {
        // asRealmObject throws when the RealmAny holds no object, so this setter fits only
        // object-typed values.
        RealmObjectHelper.setObjectByKey(obj, key, p1.asRealmObject<BaseRealmObject>(), updatePolicy, cache)
    }
}
