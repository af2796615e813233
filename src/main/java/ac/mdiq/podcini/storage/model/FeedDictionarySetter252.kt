/*
 * Replaces the whole dictionary stored under one property of a managed object with the entries of
 * the RealmAny held in value. The update policy and object cache are passed on to the insert.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class FeedDictionarySetter252(private val obj: RealmObjectReference<*>,
                              private val key: Long,
                              private val value: Any?,
                              private val updatePolicy: io.github.xilinjia.krdb.UpdatePolicy,
                              private val cache: MutableMap<Any, Any>
) : (RealmAny) -> Unit {
    override fun invoke(it: RealmAny) {
        val dictionaryPtr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first makes the write a replacement, not a merge: old {x:1, y:2} with new {y:3}
        // ends as {y:3}, while without the clear x:1 would remain.
        RealmInterop.realm_dictionary_clear(dictionaryPtr)
        @Suppress("UNCHECKED_CAST")
        realmAnyMapOperator(obj.mediator, obj.owner, dictionaryPtr, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache as MutableMap<BaseRealmObject, BaseRealmObject>)
    }

}
