/*
 * Replaces a dictionary property of a managed Feed, picked by column key, with the entries of a
 * RealmAny that holds a dictionary. The native dictionary is fetched and cleared, then refilled
 * through a RealmAny map operator with the update policy and copy cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

internal class FeedSpecialInlinedSetValue204(
    private val obj: RealmObjectReference<Feed>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    override operator fun invoke(value: RealmAny) {
        RealmInterop.realm_set_dictionary(this@FeedSpecialInlinedSetValue204.obj.objectPointer, key).let {
            // Clearing first means keys missing from the new dictionary do not survive the write.
            RealmInterop.realm_dictionary_clear(it)
            val operator = realmAnyMapOperator(
                obj.mediator,
                obj.owner,
                it,
                false,
                false
            )
            // Uses the value captured at construction rather than the invoke argument, and a
            // non-RealmAny value fails this cast.
            operator.putAll((this@FeedSpecialInlinedSetValue204.value as RealmAny).asDictionary(), updatePolicy, cache)
        }
    }
}
