/*
 * Overwrites a list stored in a managed object's property, found by the held key, with the
 * elements of the held value, and returns whatever insertAll reports.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class EpisodeListSetter159(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Any? {
    override fun invoke(any: RealmAny) : Any? {
        val list = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Emptying the list before inserting at index 0 makes this a replacement. For example, a
        // stored [x, y, z] with a new value of [a] ends as [a], not [a, x, y, z].
        RealmInterop.realm_list_clear(list)
        // The cast throws when the held value is null or not a RealmAny.
        return realmAnyListOperator(obj.mediator, obj.owner, list, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
