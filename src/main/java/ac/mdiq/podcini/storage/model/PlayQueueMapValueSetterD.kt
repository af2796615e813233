/*
 * Replaces the dictionary property at key with the entries of value, clearing it and then putting
 * every entry through a map operator built on the native dictionary.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class PlayQueueMapValueSetterD(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectReference<out BaseRealmObject>>
) : (RealmAny) -> Unit {

    override fun invoke(realmAny: RealmAny) {
        val ptr = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // This clear is what turns putAll into a replacement rather than a merge with existing
        // keys.
        RealmInterop.realm_dictionary_clear(ptr)
        val target = realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            ptr,
            false,
            false
        )
        // A null or non-RealmAny value throws at this cast after the clear has already happened.
        target.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
