/*
 * Wraps a write of one object property as a function that takes the RealmAny carrying the object.
 * It extracts the object and passes it, with the captured update policy and cache, to
 * RealmObjectHelper.setObject.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Stores the object held by a RealmAny under the given property key, importing it if unmanaged.
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$14`(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectReference<*>>
) : (RealmAny) -> Unit {
    override fun invoke(realmAny: RealmAny) {
        // Reading the value as BaseRealmObject lets any model class pass to setObject.
        val realmObject = realmAny.asRealmObject(BaseRealmObject::class)
        return RealmObjectHelper.setObject(obj, PropertyKey(key), realmObject, updatePolicy, cache)
    }
}
