/*
 * Callable that rebuilds one dictionary property of a managed object from the RealmAny captured as
 * value; invoke ignores its own argument and returns nothing.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.RealmAny

// Replaces the dictionary stored under the key with the entries of the RealmAny value.
internal class MapValueSetter128(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Unit {
    override fun invoke(p1: RealmAny) {
        val dictionaryPtr = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clearing first means only the new entries remain after putAll, with no keys left over
        // from the earlier contents.
        RealmInterop.realm_dictionary_clear(dictionaryPtr)
        // Casting value throws if it is not a RealmAny; the constructor type already rules out
        // null.
        realmAnyMapOperator(obj.mediator, obj.owner, dictionaryPtr, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
