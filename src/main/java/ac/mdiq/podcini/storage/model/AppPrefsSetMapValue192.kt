/*
 * Replaces the dictionary held in one property of a managed object with the entries of the held
 * RealmAny value: the native dictionary handle for the key is fetched, cleared, then filled
 * through a map operator.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.types.RealmAny

@Suppress("UNCHECKED_CAST")
class AppPrefsSetMapValue192(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>): (RealmAny) -> Unit {
    override fun invoke(it: RealmAny) {
        val nativePointer = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Without this clear, keys missing from the new value would survive from the old
        // dictionary.
        RealmInterop.realm_dictionary_clear(nativePointer)
        val operator = realmAnyMapOperator(obj.mediator, obj.owner, nativePointer, false, false)
        operator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
