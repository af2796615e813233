/*
 * Overwrites a dictionary property of a managed object on invoke by fetching the native dictionary
 * for the key, clearing it, and filling it through a RealmAny map operator from the captured
 * value, using the stored update policy and cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Replaces the dictionary stored under the key with the entries of the given RealmAny value.
internal class AppPrefsDictionarySetterD(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(it: RealmAny) {
        val operatorPointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing must come first, so that entries absent from the new value do not linger from
        // the previous dictionary.
        RealmInterop.realm_dictionary_clear(operatorPointer)
        val operator = realmAnyMapOperator(obj.mediator, obj.owner, operatorPointer, false, false)
        // The value must be a non-null RealmAny holding a dictionary; otherwise the cast fails.
        operator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
