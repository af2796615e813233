/*
 * Replaces a list property of a managed Feed with the list held in the stored value, and returns
 * the value of insertAll. realm_set_list supplies the native list for the key, and that list is
 * emptied before being refilled.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

@Suppress("ReplaceGetOrSet", "RemoveExplicitTypeArguments", "RedundantSemicolon", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class FeedSpecialInlinedSetValue39(
    private val obj: RealmObjectReference<Feed>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Any> {
    override operator fun invoke(any: RealmAny): Any {
        val ptr = RealmInterop.realm_set_list(obj.objectPointer, key)
            RealmInterop.realm_list_clear(ptr)
            // Because the list is cleared first, inserting at 0 leaves exactly the stored elements
            // in their order. The cast throws unless value is a non-null RealmAny.
            return realmAnyListOperator(obj.mediator, obj.owner, ptr, false, false)
                .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
