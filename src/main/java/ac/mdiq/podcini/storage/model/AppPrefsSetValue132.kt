/*
 * Acts as a callback that replaces a dictionary property with the dictionary inside the value
 * captured at construction. The invoke argument is ignored. The native map is fetched by pointer,
 * cleared, then filled through a map operator.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectInternal
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.RealmAny

public class AppPrefsSetValue132(private val obj: RealmObjectReference<*>, 
                                 private val key: Long, 
                                 private val value: Any?, 
                                 private val updatePolicy: UpdatePolicy, 
                                 private val cache: MutableMap<RealmObjectInternal, RealmObjectInternal>): (RealmAny) -> Unit {
    override fun invoke(any: RealmAny) {
        val mapPtr = 
            RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first drops keys missing from the new map; putAll alone would leave them in
        // place.
        RealmInterop.realm_dictionary_clear(mapPtr)
        // The captured value must be a RealmAny holding a dictionary, or the cast throws; the
        // policy and cache pass straight through.
        realmAnyMapOperator(obj.mediator, obj.owner, mapPtr, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
