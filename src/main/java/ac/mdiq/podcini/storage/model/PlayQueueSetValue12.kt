/*
 * Replaces a PlayQueue property with the dictionary held in a RealmAny value. It turns the
 * property into a native dictionary, clears it, and puts every entry of the value given at
 * construction through a RealmAny map operator, using the stored update policy and cache.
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

internal class PlayQueueSetValue12(
    private val obj: RealmObjectReference<PlayQueue>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {

    override fun invoke(it: RealmAny) {
        // realm_set_dictionary makes the keyed property a dictionary container and returns its
        // native handle.
        val backingMap = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing before putAll means old keys missing from the new value do not survive.
        RealmInterop.realm_dictionary_clear(backingMap)
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            backingMap,
            false,
            false,
        ).putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache,
        )
    }
}
