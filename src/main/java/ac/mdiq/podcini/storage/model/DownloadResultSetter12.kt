/*
 * Replaces a dictionary property of a managed object: the native dictionary is fetched by key,
 * emptied, then filled by putAll from the captured value, which must be a RealmAny holding a
 * dictionary.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.types.RealmAny

private class DownloadResultSetter12(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any, RealmObjectReference<*>>) : (RealmAny) -> Unit {
    override fun invoke(p1: RealmAny) {
        val dictionary = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Emptying first drops keys absent from the new value; putAll alone would keep them.
        RealmInterop.realm_dictionary_clear(dictionary)
        realmAnyMapOperator(obj.mediator, obj.owner, dictionary, false, false).
        putAll((value as RealmAny).asDictionary(),updatePolicy,cache)
    }
}
