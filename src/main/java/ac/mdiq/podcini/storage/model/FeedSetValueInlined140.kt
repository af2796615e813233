// Calls into krdb's internal API
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/**
 * Replaces a dictionary property of a managed object with the entries of value.
 * realm_set_dictionary gives the native dictionary for key, which is emptied and then filled with
 * putAll using updatePolicy and cache.
 */
class `Feed$special$$inlined$setValue$io_github_xilinjia_krdb_library$140`(
    internal val obj: RealmObjectReference<*>,
    internal val key: PropertyKey,
    internal val value: Any?,
    internal val updatePolicy: UpdatePolicy,
    internal val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {


    override fun invoke(any: RealmAny) {
        val nativePointer = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Emptying before putAll makes this a full replacement, so an empty source dictionary
        // leaves the property with no entries.
        RealmInterop.realm_dictionary_clear(nativePointer)
        val operator = realmAnyMapOperator(obj.mediator, obj.owner, nativePointer, false, false)
        // value must hold a RealmAny; anything else fails on the cast after the old entries were
        // already cleared.
        operator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
