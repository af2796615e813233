/*
 * Replaces a RealmAny list property of a managed Episode with the elements of the constructor's
 * value. The property at key is set to a native list, cleared, and filled through a RealmAny list
 * operator, and the call returns whatever insertAll reports.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class EpisodeSetValueList59(
    private val obj: RealmObjectReference<Episode>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
    override public fun invoke(p1: RealmAny): Any {
        val newList = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        RealmInterop.realm_list_clear(newList)
        val operator = realmAnyListOperator(obj.mediator, obj.owner, newList, false, false)
        // Inserting at index 0 into the emptied list keeps the source order, so a source of [a, b]
        // ends as [a, b]. value must be a RealmAny list, or the cast fails.
        return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
