/*
 * Replaces the contents of a dictionary property on a managed object. It fetches the native
 * dictionary by property key, clears it, then copies in every entry of the RealmAny held in value,
 * using the given update policy and the shared cache for any objects among the entries.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop

// set dictionary
class FeedDictionarySetter260(private val obj: RealmObjectReference<*>,
                              private val key: Long,
                              private val value: Any?,
                              private val updatePolicy: io.github.xilinjia.krdb.UpdatePolicy,
                              private val cache: MutableMap<Any, Any>
) : (io.github.xilinjia.krdb.types.RealmAny) -> Unit {
    override fun invoke(it: io.github.xilinjia.krdb.types.RealmAny) {
        val dictionaryPtr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Without this clear the put would merge, and stale keys from the previous contents would
        // stay.
        RealmInterop.realm_dictionary_clear(dictionaryPtr)
        io.github.xilinjia.krdb.internal.realmAnyMapOperator(obj.mediator, obj.owner, dictionaryPtr, false, false)
            .putAll((value as io.github.xilinjia.krdb.types.RealmAny).asDictionary(), updatePolicy,
                @Suppress("UNCHECKED_CAST")
                (cache as MutableMap<io.github.xilinjia.krdb.types.BaseRealmObject, io.github.xilinjia.krdb.types.BaseRealmObject>))
    }
}
