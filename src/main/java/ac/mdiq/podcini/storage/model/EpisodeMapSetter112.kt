/*
 * Replaces a dictionary property of a managed object with the dictionary held in a captured
 * RealmAny. invoke opens the property named by the captured key as a dictionary, empties it, then
 * copies in every captured entry using the captured update policy and cache. The file-level
 * suppression lets it reach krdb internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.RealmAny

class `Episode$special$$inlined$setValue$io_github_xilinjia_krdb_library$112`(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {
    // The dictionary content is taken from the captured value, not from the argument
    override fun invoke(any: RealmAny) {
        val dictionary = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first means a captured {"x": 1} leaves only that entry, with no keys left over
        // from earlier contents.
        RealmInterop.realm_dictionary_clear(dictionary)
        // The cast throws when value is null or not a RealmAny.
        realmAnyMapOperator(
            mediator = obj.mediator,
            owner = obj.owner,
            nativePointer = dictionary,
            issueDeleteOnRealmChange = false,
            issueDeleteOnKeyChange = false,
        ).putAll(
            from = (value as RealmAny).asDictionary(),
            updatePolicy = updatePolicy,
            cache = cache,
        )
    }
}
