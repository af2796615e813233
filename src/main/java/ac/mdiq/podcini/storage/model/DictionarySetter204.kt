/*
 * Replaces a dictionary property of a stored object with the entries held in value, and ignores
 * the RealmAny passed to invoke.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.RealmAny

class DictionarySetter204(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: Map<*, *>):(RealmAny) -> Unit {
    override fun invoke(any: RealmAny) {
        val dictionaryPtr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Cleared first, so keys missing from value do not survive the write.
        RealmInterop.realm_dictionary_clear(dictionaryPtr)
        // Throws ClassCastException if value is not a RealmAny, and updatePolicy and cache go
        // straight to putAll.
        realmAnyMapOperator(obj.mediator, obj.owner, dictionaryPtr, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
