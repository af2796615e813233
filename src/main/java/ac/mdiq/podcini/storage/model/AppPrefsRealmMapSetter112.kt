/*
 * Replaces a dictionary held in a mixed property of a managed AppPrefs object with the entries of
 * the captured value; the argument passed to invoke is ignored.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

internal class AppPrefsRealmMapSetter112(private val obj: RealmObjectReference<AppPrefs>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any, RealmObjectReference<out BaseRealmObject>>) : (RealmAny) -> Unit {
    override fun invoke(it: RealmAny) {
        val dictionary = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Emptying first means keys missing from the new value do not survive; putAll then adds
        // every new entry with the given update policy.
        RealmInterop.realm_dictionary_clear(dictionary)
        val operator = realmAnyMapOperator(obj.mediator, obj.owner, dictionary, false, false)
        operator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }

}
