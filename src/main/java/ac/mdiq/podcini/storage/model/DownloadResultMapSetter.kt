/*
 * Fills a dictionary property of a Realm object from the captured RealmAny value. It gets a native
 * dictionary for the key, clears it, wraps it in a RealmAny map operator and puts every entry of
 * the value. Unlike the list setter, it returns nothing, and it ignores its argument.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Replaces the dictionary stored under the key with the dictionary held by the captured RealmAny value
class DownloadResultMapSetter(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(current: RealmAny) {
        val clonedDictionary = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clearing first drops keys that the new dictionary does not contain.
        RealmInterop.realm_dictionary_clear(clonedDictionary)
        val updated = realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            clonedDictionary,
            false,
            false,
        )
        // A null or non-RealmAny value throws here, leaving the dictionary already emptied.
        updated.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
