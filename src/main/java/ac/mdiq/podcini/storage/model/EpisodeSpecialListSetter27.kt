/*
 * Replaces a list property of a database object with the elements held in value, using internal
 * interop calls that the file-level suppression makes reachable; invoke hands back the result of
 * insertAll.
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

class `Episode$special$$inlined$setValue$io_github_xilinjia_krdb_library$27`(private val obj: RealmObjectReference<BaseRealmObject>, private val key: PropertyKey, private val value: kotlin.Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> kotlin.Any {
    override fun invoke(it: RealmAny): kotlin.Any {
        return with(obj) {
            val nativePtr = RealmInterop.realm_set_list(objectPointer, key)
            // The clear must come before the insert at index 0, or the old elements would stay
            // after the new ones: stored [a, b] with value [c] would become [c, a, b] instead of
            // [c].
            RealmInterop.realm_list_clear(nativePtr)
            realmAnyListOperator(mediator, owner, nativePtr, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
        }
    }
}
