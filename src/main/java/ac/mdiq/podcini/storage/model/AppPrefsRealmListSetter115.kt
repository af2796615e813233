/*
 * Replaces a list held in a mixed property of a managed AppPrefs object; invoke ignores its
 * argument and takes the new elements from the captured value.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

internal class AppPrefsRealmListSetter115(private val obj: RealmObjectReference<AppPrefs>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any, RealmObjectReference<out BaseRealmObject>>) : (RealmAny) -> Any {
    override fun invoke(it: RealmAny): Any {
        val list = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Without this clear, inserting at index 0 would put the new elements in front of the old
        // ones instead of replacing them.
        RealmInterop.realm_list_clear(list)
        val operator = realmAnyListOperator(obj.mediator, obj.owner, list, false, false)
        return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }

}
