/*
 * Replaces a list property of a managed Feed, picked by column key, with the elements of a
 * RealmAny that holds a list. The native list is fetched and cleared, then refilled from index 0
 * through a RealmAny list operator using the update policy and copy cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

internal class FeedSpecialInlinedSetValue207(
    private val obj: RealmObjectReference<Feed>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Any> {
    override operator fun invoke(value: RealmAny): Any =
        RealmInterop.realm_set_list(this@FeedSpecialInlinedSetValue207.obj.objectPointer, key).let {
            // Clearing first makes this a full replacement, so old elements never remain before
            // the new ones.
            RealmInterop.realm_list_clear(it)
            val operator = realmAnyListOperator(
                obj.mediator,
                obj.owner,
                it,
                false,
                false
            )
            // Reads the value captured at construction, not the invoke argument, and a
            // non-RealmAny value fails this cast.
            operator.insertAll(0, (this@FeedSpecialInlinedSetValue207.value as RealmAny).asList(), updatePolicy, cache)
        }
}
