/*
 * Replaces every entry of a RealmAny dictionary property on the target object with the entries of
 * the RealmAny in the value field. invoke fetches the native dictionary for the key, clears it,
 * wraps it in a map operator and copies all entries in under the given update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.RealmAny

class `Feed$special$$inlined$setValue$io_github_xilinjia_krdb_library$68`(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectReference<*>>
) : (RealmAny) -> Unit {
    override fun invoke(typedSet: RealmAny) {
        val dictionary = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing makes the result match the new dictionary exactly, with no old keys left over.
        RealmInterop.realm_dictionary_clear(dictionary)
        val operator =
            realmAnyMapOperator(
                obj.mediator,
                obj.owner,
                dictionary,
                false,
                false,
            )
        // The cast throws ClassCastException if value is not a RealmAny.
        operator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
