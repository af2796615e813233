/*
 * Wraps one write of a dictionary property as a function called with a RealmAny, though the
 * entries come from the captured value. The native dictionary is emptied and then refilled, so
 * afterwards it holds exactly the entries of value.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.RealmAny

// Replaces the dictionary stored under the property key with the entries of value.
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$144`(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectReference<*>>
) : (RealmAny) -> Unit {
    override fun invoke(realmAny: RealmAny) {
        val realmObjectPointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a replace: stored {a, b} with value {b, c} ends as {b, c}, not
        // {a, b, c}.
        RealmInterop.realm_dictionary_clear(realmObjectPointer)
        // The cast fails if value is null or not a RealmAny.
        realmAnyMapOperator(
            mediator = obj.mediator,
            owner = obj.owner,
            nativePointer = realmObjectPointer,
            issueDeleteOnRealmChange = false,
            issueDeleteOnKeyChange = false
        ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
