/*
 * Replaces a list property of a managed Episode, picked by the raw property key, with the elements
 * held in value, and returns what insertAll reports.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class EpisodeListSetter(private val obj: RealmObjectReference<Episode>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: Map<Any, RealmObjectReference<out BaseRealmObject>?>) : Function1<RealmAny, Any> {
    override fun invoke(input: RealmAny): Any {
        val list: io.github.xilinjia.krdb.internal.interop.NativePointer = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Clearing first and inserting at index 0 leaves exactly value's elements in their order:
        // a stored [x, y] with value [z] ends as [z].
        RealmInterop.realm_list_clear(list)
        return realmAnyListOperator(obj.mediator, obj.owner, list, issueDeleteOnRealmChange = false, issueDeleteOnKeyChange = false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
