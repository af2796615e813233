/*
 * Replaces a dictionary-valued property of a managed object with the entries of a dictionary held
 * in a RealmAny. It gets the property from the native layer as a dictionary and clears it. Every
 * source entry is then put through a map operator built from the object's mediator and owner, with
 * the update policy and object cache forwarded. Nothing is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.types.RealmAny

@Suppress("RemoveRedundantBackticks", "ClassName")
class `Image$special$$inlined$setValue$io_github_xilinjia_krdb_library$20`(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Unit> {
    override fun invoke(p1: RealmAny) {
        val realmObjectReference: RealmObjectReference<*> = obj
        val propertyKey: PropertyKey = key
        val map: Any? = value
        val updatePolicy: UpdatePolicy = updatePolicy
        val map2: UnmanagedToManagedObjectCache = cache
        val mapPointer = RealmInterop.realm_set_dictionary(realmObjectReference.objectPointer, propertyKey)
        // Clearing first drops keys absent from the new dictionary; putAll alone only adds or
        // overwrites, so an old key x would survive a new map holding only y.
        RealmInterop.realm_dictionary_clear(mapPointer)
        val uncheckedCast = realmAnyMapOperator(realmObjectReference.mediator, realmObjectReference.owner, mapPointer, false, false)
        // The cast throws ClassCastException when the captured value is not a RealmAny.
        uncheckedCast.putAll((map as RealmAny).asDictionary(), updatePolicy, map2)
        return Unit
    }
}
