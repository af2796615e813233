/*
 * Replaces the dictionary held in one property of a managed object with the entries of a captured
 * RealmAny value, using the given update policy and object cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class `SyncPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$52`(
    private val owner: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val policy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(item: RealmAny) {
        val pointer =
            RealmInterop.realm_set_dictionary(owner.objectPointer, PropertyKey(key))
        // Clearing first leaves only the entries of value; keys missing from value would otherwise
        // survive.
        RealmInterop.realm_dictionary_clear(pointer)
        // A null value, or one that is not a RealmAny, makes the cast throw after the dictionary
        // has already been cleared.
        realmAnyMapOperator(
            owner.mediator,
            owner.owner,
            pointer,
            false,
            false,
        )
            .putAll((value as RealmAny).asDictionary(), policy, cache)
    }
}
