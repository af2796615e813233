/*
 * Returns a callback that overwrites one dictionary property of a managed object with the entries
 * of the dictionary held in value. It gets the native dictionary for the key, empties it, then
 * copies every entry in through a map operator bound to the object's mediator and owner.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Replaces the dictionary property with the entries of the captured RealmAny dictionary.
class FeedSetValueRealmDictionary200(
    val obj: RealmObjectReference<out BaseRealmObject>,
    val key: PropertyKey,
    val value: Any?,
    val updatePolicy: UpdatePolicy,
    val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(it: RealmAny) {
        val dictionaryPtr = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clearing first makes this a replacement rather than a merge, so keys missing from the
        // new dictionary do not survive.
        RealmInterop.realm_dictionary_clear(dictionaryPtr)
        // The entries come from the captured value; a non-RealmAny value fails here with
        // ClassCastException.
        val valueObj = value as RealmAny
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            dictionaryPtr,
            false,
            false
        ).putAll(valueObj.asDictionary(), updatePolicy, cache)
    }
}
