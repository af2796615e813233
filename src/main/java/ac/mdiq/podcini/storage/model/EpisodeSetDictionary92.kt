/*
 * Replaces the whole content of one dictionary property on a managed object. The dictionary found
 * under the property key is emptied. It is then refilled from the value given at construction,
 * read as a RealmAny dictionary.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.RealmAny

class EpisodeSetDictionary92(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>) : Function1<RealmAny, Unit> {
    override fun invoke(any: RealmAny) {
        val dictionaryPointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a replacement rather than a merge. A key present before but
        // absent from the new dictionary does not survive.
        RealmInterop.realm_dictionary_clear(dictionaryPointer)
        realmAnyMapOperator(obj.mediator, obj.owner, dictionaryPointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
