/*
 * Replaces a dictionary property of a managed object with the entries of a RealmAny dictionary,
 * packaged as a function object that is called with a RealmAny.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

@Suppress("invisible_reference", "invisible_member")
class EpisodeDictionaryValueSetter192(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<RealmObjectReference<*>, BaseRealmObject>) : (RealmAny) -> Unit {
    override fun invoke(realmAny: RealmAny) {
        // Replace the entire dictionary with the new values
        val mapPointer = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clearing before inserting makes this a full replacement, so keys missing from the new
        // value do not survive.
        RealmInterop.realm_dictionary_clear(mapPointer)
        // The value must be a RealmAny or the cast throws ClassCastException; updatePolicy and
        // cache go straight through to putAll.
        realmAnyMapOperator(obj.mediator, obj.owner, mapPointer, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
