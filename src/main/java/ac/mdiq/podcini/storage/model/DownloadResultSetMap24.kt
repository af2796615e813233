/*
 * Overwrites a dictionary property of a managed object with the entries of the captured value's
 * dictionary. Invoking it gets a native dictionary handle for the property at key, empties that
 * dictionary, then puts every source entry under the captured update policy and cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.RealmAny

class `DownloadResult$special$$inlined$setValue$io_github_xilinjia_krdb_library$24`(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectReference<*>>,
) : (RealmAny) -> Unit {
    override fun invoke(any: RealmAny) {
        val dstDictionary = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // The dictionary is cleared first so that keys missing from the new value are dropped,
        // because putAll alone would leave them in place.
        RealmInterop.realm_dictionary_clear(dstDictionary)
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            dstDictionary,
            false,
            false
        ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
