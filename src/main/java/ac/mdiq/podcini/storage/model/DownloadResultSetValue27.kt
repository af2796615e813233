/*
 * Replaces the contents of one property with a list. The property is set to a list collection,
 * emptied, then refilled from the RealmAny list held in value, starting at index 0. Returns what
 * insertAll reports.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class DownloadResultSetValue27(internal val obj: RealmObjectReference<*>, internal val key: Long, internal val value: Any?, internal val updatePolicy: UpdatePolicy, internal val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Any {
        override fun invoke(item: RealmAny): Any {
            val list = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
            // Clearing first ensures only the elements taken from value remain after the insert.
            RealmInterop.realm_list_clear(list)
            val operator = realmAnyListOperator(obj.mediator, obj.owner, list, false, false)
            return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
        }
    }
