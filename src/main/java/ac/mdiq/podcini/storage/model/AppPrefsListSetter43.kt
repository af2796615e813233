/*
 * Replaces a list property of a managed AppPrefs object with the list held in a RealmAny. It gets
 * the list at the property key, empties it, then inserts all new elements from index 0 with the
 * given update policy and cache.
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

@Suppress("REDUNDANT_PROJECTION")
class AppPrefsListSetter43(
    private val obj: RealmObjectReference<AppPrefs>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
    override fun invoke(it: RealmAny): Any {
        val collectionPtr = RealmInterop.realm_set_list(
            obj.objectPointer,
            key
        )
        // Clearing first makes the result exactly the new elements: old [a, b] with new [c] ends
        // as [c], not [c, a, b].
        RealmInterop.realm_list_clear(collectionPtr)
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            collectionPtr,
            false,
            false
        ).insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache
        )
    }
}
