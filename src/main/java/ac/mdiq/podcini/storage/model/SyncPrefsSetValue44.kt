/*
 * Replaces the entries of a dictionary property on a stored object with those of a RealmAny given
 * to the constructor. updatePolicy and cache are passed on to putAll for the stored values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.RealmAny

class SyncPrefsSetValue44(private val  obj: RealmObjectReference<*>, private val  key: Long, private val  value: Any?, private val  updatePolicy: UpdatePolicy, private val  cache: UnmanagedToManagedObjectCache) :
    (RealmAny) -> Unit {
    override fun invoke(realmAny: RealmAny) {
        // Replace the whole dictionary content with the entries of the captured value
        val pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Without this clear, keys missing from the new dictionary would keep their old values,
        // since putAll only adds or overwrites.
        RealmInterop.realm_dictionary_clear(pointer)
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
