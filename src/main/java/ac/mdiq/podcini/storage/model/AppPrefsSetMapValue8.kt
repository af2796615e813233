/*
 * Sets one dictionary property of an AppPrefs object so it holds exactly the entries of a captured
 * RealmAny dictionary.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.ObjectCache
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.RealmAny

// Replaces the dictionary property with the entries of the captured RealmAny value
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$8`(private val obj: RealmObjectReference<AppPrefs>,
                           private val key: Long,
                           private val value: Any?,
                           private val updatePolicy: UpdatePolicy,
                           private val cache: ObjectCache) : Function1<RealmAny, Unit> {
    override fun invoke(element: RealmAny) {
        // Gets a native handle to the dictionary stored under the property key; both following
        // calls act through it.
        val dictionaryPtr = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Without this, putAll would keep keys absent from the new value, so {a=1} would survive
        // writing {b=2}.
        RealmInterop.realm_dictionary_clear(dictionaryPtr)
        realmAnyMapOperator(obj.mediator, obj.owner, dictionaryPtr, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
