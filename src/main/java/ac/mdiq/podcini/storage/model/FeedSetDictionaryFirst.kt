/*
 * Replaces a dictionary property of a stored object with the entries of the value given at
 * construction. It installs a dictionary at the property key, empties it, and then copies every
 * entry in through a map operator.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class FeedSetDictionaryFirst(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
    override fun invoke(p1: RealmAny) {
        val dictionaryPtr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing before putAll means the property holds only the new entries rather than a merge
        // with old ones.
        RealmInterop.realm_dictionary_clear(dictionaryPtr)
        // The value must be a RealmAny holding a dictionary; otherwise the cast throws.
        realmAnyMapOperator(obj.mediator, obj.owner, dictionaryPtr, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
