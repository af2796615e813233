/*
 * Replaces the list under property key of the referenced object with the elements of the RealmAny
 * held in value, without reading the invoke argument. It gets the native list, empties it, wraps
 * it and refills it.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class RealmListValueSetter3(
    private val reference: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectReference<out BaseRealmObject>>,
) : (RealmAny) -> Any? {
    override fun invoke(copiedList: RealmAny): Any? {
        val clonedRealmListPointer = RealmInterop.realm_set_list(reference.objectPointer, key)
        // Emptying first means none of the old elements survive the refill.
        RealmInterop.realm_list_clear(clonedRealmListPointer)
        val clonedRealmList = realmAnyListOperator(
            reference.mediator,
            reference.owner,
            clonedRealmListPointer,
            false,
            false
        )
        // Inserting at index 0 into the emptied list keeps the order of value, so [a, b, c] is
        // stored as [a, b, c]. The result of insertAll is returned, and the call throws if value
        // is null or not a RealmAny.
        return clonedRealmList.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
