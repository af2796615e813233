package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Stores the object held by the RealmAny under the key, importing it first when it is unmanaged
class `SyncPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$66`(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: Map<Any?, Any?>) : (RealmAny) -> Unit {
    /**
     * asRealmObject throws when the RealmAny holds a non-object type, so only object values reach
     * setObjectByKey.
     */
    override fun invoke(value: RealmAny) {
        // The update policy and cache are the ones captured at construction, not chosen per call.
        RealmObjectHelper.setObjectByKey(obj, key, value.asRealmObject(BaseRealmObject::class), updatePolicy, cache)
    }
}
