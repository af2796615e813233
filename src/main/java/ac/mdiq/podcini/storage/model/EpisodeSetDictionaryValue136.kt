/*
 * Replaces a dictionary property of a database object with the entries of the stored RealmAny
 * dictionary in `value`, and ignores the RealmAny passed to invoke.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
class EpisodeSetDictionaryValue136(private val obj: RealmObjectReference<BaseRealmObject>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
    override fun invoke(it: RealmAny) {
        val dictionary = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a full replacement, so keys missing from the new dictionary
        // are dropped; putAll on its own would merge them with the old keys.
        RealmInterop.realm_dictionary_clear(dictionary)
        // `value` must be a RealmAny, or the cast throws.
        realmAnyMapOperator(obj.mediator, obj.owner, dictionary, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
