/*
 * Replaces the whole content of one list property of a live Feed. invoke gets a list handle for
 * the key, clears it, and then inserts every element of the RealmAny captured at construction,
 * keeping their order, and it returns the operator's Boolean result.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.interop.RealmListPointer
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/**
 * Replaces the content of a RealmAny list property of a managed [Feed].
 */
internal class FeedListSetter(
    private val obj: RealmObjectReference<Feed>,
    private val key: PropertyKey,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Boolean {

    override fun invoke(p1: RealmAny): Boolean {
        val ptr: RealmListPointer = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Clearing first turns the insert into a replacement, so the old elements do not stay
        // behind the new ones.
        RealmInterop.realm_list_clear(ptr)
        // Inserting at index 0 into the emptied list keeps the source order, for example [a, b]
        // stays [a, b]. The value must be a RealmAny holding a list.
        return realmAnyListOperator(obj.mediator, obj.owner, ptr, false, false).insertAll(index = 0, elements = (value as RealmAny).asList(), updatePolicy = updatePolicy, cache = cache)
    }
}
