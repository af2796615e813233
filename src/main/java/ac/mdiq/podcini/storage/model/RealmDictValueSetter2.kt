/*
 * Replaces the dictionary under property key of the referenced object with the entries of the
 * RealmAny held in value, without reading the invoke argument. It gets the native dictionary,
 * empties it, wraps it in an operator and then fills it.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class RealmDictValueSetter2(
    private val reference: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectReference<out BaseRealmObject>>,
) : (RealmAny) -> Unit {
    override fun invoke(copiedList:  RealmAny) {
        val clonedRealmMapPointer = RealmInterop.realm_set_dictionary(reference.objectPointer, key)
        // Emptying first means only the entries from value remain afterwards.
        RealmInterop.realm_dictionary_clear(clonedRealmMapPointer)
        val clonedRealmMap = realmAnyMapOperator(
            reference.mediator,
            reference.owner,
            clonedRealmMapPointer,
            false,
            false
        )
        // Throws if value is null or is not a RealmAny.
        clonedRealmMap.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
