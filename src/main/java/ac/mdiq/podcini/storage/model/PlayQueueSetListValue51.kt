/*
 * Replaces a mixed-type property of a PlayQueue with a list: the property at key is turned into a
 * list, emptied, and then filled from the list inside the captured value. The file-level
 * suppression lets it call the database library's internal members.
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

class PlayQueueSetListValue51(
    private val obj: RealmObjectReference<PlayQueue>,
    private val key: Long,
    private val `$value`: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Any> {
    override operator fun invoke(value: RealmAny): Any {
        val pointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first means the insert at index 0 leaves only the new elements, with none left
        // over from before.
        RealmInterop.realm_list_clear(pointer)
        return (realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false).insertAll(0, (`$value` as RealmAny).asList(), updatePolicy, cache))
    }
}
