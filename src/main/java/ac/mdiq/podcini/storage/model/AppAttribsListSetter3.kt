/*
 * Replaces a list property of a managed object with the list held in value, as a callback from
 * RealmAny to Boolean. invoke gets the property's native list pointer, empties it, wraps it in a
 * RealmAny list operator that carries updatePolicy and cache, and returns what insertAll reports.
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

class AppAttribsListSetter3(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Boolean {
    override fun invoke(v: RealmAny): Boolean {
        val src = RealmInterop.realm_set_list(obj.objectPointer, key)
        // clear existing content of the List
        RealmInterop.realm_list_clear(src)
        val realmList = realmAnyListOperator(
                obj.mediator,
                obj.owner,
                src,
                false,
                false
            )
        // Inserting at index 0 into the emptied list keeps the source order: [a,b] replaced by
        // [x,y] gives [x,y].
        return realmList.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
