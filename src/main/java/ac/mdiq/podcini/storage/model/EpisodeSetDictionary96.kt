/*
 * Overwrites one dictionary property of a managed object with the dictionary held in the
 * constructor's value. It clears the native dictionary at the property key, then copies every
 * entry in through the map operator.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.RealmAny

class EpisodeSetDictionary96(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>): (RealmAny) -> Unit {
    override fun invoke(any: RealmAny) {
        val dictionaryPointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // The clear must come before putAll; otherwise old keys missing from the new dictionary
        // would remain beside the new ones.
        RealmInterop.realm_dictionary_clear(dictionaryPointer)
        // updatePolicy and cache are forwarded to putAll unchanged. The cast throws if the stored
        // value is not a RealmAny.
        realmAnyMapOperator(obj.mediator, obj.owner, dictionaryPointer, issueDeleteOnRealmChange = false, issueDeleteOnKeyChange = false).putAll(from = (value as RealmAny).asDictionary(), updatePolicy = updatePolicy, cache = cache)
    }
}
