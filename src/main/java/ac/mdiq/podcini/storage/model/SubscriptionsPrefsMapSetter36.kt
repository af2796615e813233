/*
 * Replaces a dictionary-valued property of a SubscriptionsPrefs object with the dictionary held by
 * the constructor's value. It takes the native dictionary for the property key, clears it, then
 * puts every entry through a RealmAny map operator with the caller's update policy and cache map.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectInternal
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.RealmAny

class SubscriptionsPrefsMapSetter36(
    private val obj: RealmObjectReference<SubscriptionsPrefs>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectInternal>
) : Function1<RealmAny, Unit> {
    override fun invoke(realmAny: RealmAny) {
        val result = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // The stored dictionary is emptied before the new entries are put
        RealmInterop.realm_dictionary_clear(result)
        val mediator = obj.mediator
        val realmReference = obj.owner
        val operator = realmAnyMapOperator(mediator, realmReference, result, false, false)
        // A value that is not a RealmAny fails the cast. Because of the clear, keys missing from
        // the new dictionary do not survive: {a, b} replaced by {b, c} leaves {b, c}.
        operator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
