/*
 * Replaces the RealmAny dictionary property of obj at key with the dictionary held in value, which
 * is captured at construction. The argument passed to invoke is not read.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.types.RealmAny

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$260`(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>) : Function1<RealmAny, Unit> {
    override fun invoke(it: RealmAny) {
        val collection = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a full replacement: old {a,b} and new {b,c} leave {b,c}, and
        // an empty value leaves an empty dictionary.
        RealmInterop.realm_dictionary_clear(collection)
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            collection,
            false,
            false
        ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
