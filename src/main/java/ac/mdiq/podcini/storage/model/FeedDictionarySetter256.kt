/*
 * Overwrites one dictionary property of a managed object, found by its numeric property key, with
 * the dictionary held in value, and forwards the update policy and object cache to the insert.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.types.BaseRealmObject

class FeedDictionarySetter256(private val obj: RealmObjectReference<*>,
                              private val key: Long,
                              private val value: Any?,
                              private val updatePolicy: io.github.xilinjia.krdb.UpdatePolicy,
                              private val cache: MutableMap<Any, Any>
) : (io.github.xilinjia.krdb.types.RealmAny) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: io.github.xilinjia.krdb.types.RealmAny) {
        val dictionaryPtr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Empties the existing dictionary so that keys missing from the new value do not survive
        // the write.
        RealmInterop.realm_dictionary_clear(dictionaryPtr)
        // The cast needs value to be a non-null RealmAny; the cache is reinterpreted as a map of
        // realm objects for putAll.
        io.github.xilinjia.krdb.internal.realmAnyMapOperator(obj.mediator, obj.owner, dictionaryPtr, false, false)
            .putAll((value as io.github.xilinjia.krdb.types.RealmAny).asDictionary(), updatePolicy, cache as MutableMap<BaseRealmObject, BaseRealmObject>)
    }

}
