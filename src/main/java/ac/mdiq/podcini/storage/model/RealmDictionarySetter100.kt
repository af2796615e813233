/*
 * Builds a callback that overwrites one dictionary property of a managed realm object with the
 * entries of the RealmAny dictionary captured at construction. The update policy and cache are
 * passed on unchanged to the insert.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Replaces the dictionary stored in the property with the dictionary held by the captured value
class RealmDictionarySetter100(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    override operator fun invoke(input: RealmAny) {
        val reference = obj
        val interopChanges = RealmInterop.realm_set_dictionary(
            reference.objectPointer,
            PropertyKey(key)
        )
        // Clearing before putAll makes the write a replacement rather than a merge, so keys
        // missing from the new dictionary are removed.
        RealmInterop.realm_dictionary_clear(interopChanges)
        // The captured value must be a RealmAny; any other type throws ClassCastException here,
        // after the old entries are already cleared.
        val asDictionary = (value as RealmAny).asDictionary()
        val operator = realmAnyMapOperator(
            reference.mediator,
            reference.owner,
            interopChanges,
            false,
            false
        )
        operator.putAll(asDictionary, updatePolicy, cache)
    }
}
