/*
 * Replaces the dictionary held in one property of a managed object with the entries of the
 * RealmAny dictionary given as value, using updatePolicy and cache for the inserted values.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class FeedSpecialSetValue184(private val obj: RealmObjectReference<*>?, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {

    override fun invoke(p1: RealmAny) {
        // Replace the stored dictionary with the entries of the new value
        val realm_dictionary_ptr = RealmInterop.realm_set_dictionary(obj!!.objectPointer!!, PropertyKey(this.key))
        // Clearing first means keys missing from the new dictionary do not survive: stored {a=1,
        // b=2} replaced by {b=3} ends as {b=3}, not {a=1, b=3}.
        RealmInterop.realm_dictionary_clear(realm_dictionary_ptr)
        val operator = realmAnyMapOperator(obj!!.mediator!!, obj.owner!!, realm_dictionary_ptr, false, false)
        // The cast throws if value is null or not a RealmAny, after the stored dictionary was
        // already cleared.
        return operator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
