package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Stores the realm object held by the RealmAny under the key, importing it first if unmanaged.
internal class AppPrefsObjectSetterB(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(it: RealmAny) {
        // Unlike the collection setters, the object comes from the argument; updatePolicy and
        // cache govern how an unmanaged object is imported.
        RealmObjectHelper.setObjectByKey(obj, key, it.asRealmObject(), updatePolicy, cache)
    }
}
