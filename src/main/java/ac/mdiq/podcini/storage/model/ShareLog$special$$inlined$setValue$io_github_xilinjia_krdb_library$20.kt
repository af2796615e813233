/*
 * Overwrites a dictionary property of a managed ShareLog with the entries of a RealmAny captured
 * at construction. invoke fetches the native dictionary for the property and empties it. It then
 * copies every entry in through a map operator built from the object's mediator and owner, passing
 * the captured update policy and cache along.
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

public class `ShareLog$special$$inlined$setValue$io_github_xilinjia_krdb_library$20`(
    private val obj: RealmObjectReference<ShareLog>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {
    // Replaces the stored dictionary with the entries of the captured value
    override fun invoke(value: RealmAny) {
        val nativePointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first stops old keys from surviving, because putAll alone would merge: stored
        // {a, b} with new {b, c} ends as {b, c}, not {a, b, c}.
        RealmInterop.realm_dictionary_clear(nativePointer)
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            nativePointer,
            false,
            false
        ).putAll((this.value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
