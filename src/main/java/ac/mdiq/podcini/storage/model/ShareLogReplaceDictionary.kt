/*
 * Replaces the contents of a dictionary property on a managed ShareLog with the entries of the
 * stored value, dropping any entries already there.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

internal class ShareLogReplaceDictionary(private val obj: RealmObjectReference<ShareLog>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
    override fun invoke(realmAny: RealmAny) {
        // Gets the native dictionary pointer for the property whose key was given at construction.
        val dictPtr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first means keys missing from value do not survive the replace.
        RealmInterop.realm_dictionary_clear(dictPtr)
        // The stored value, not the invoke argument, supplies the entries and must be a RealmAny
        // dictionary, or the cast or asDictionary fails.
        realmAnyMapOperator(obj.mediator, obj.owner, dictPtr, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
