/*
 * Overwrites one dictionary property of a managed object so that it holds only the entries of the
 * value captured at construction. The native dictionary for key is fetched and cleared on each
 * call. A map operator bound to the object's mediator and owner then copies the new entries in,
 * using the stored update policy and cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class DictionaryValueSetter2(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: PropertyKey,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {

    override operator fun invoke(any: RealmAny) {
        val newRealmValueDictionary = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Delete all existing values before inserting the new ones.
        RealmInterop.realm_dictionary_clear(newRealmValueDictionary)
        // Clearing first means no stale key survives: for example, old keys {x, y} followed by new
        // keys {y, z} yield {y, z}, with y taking its new value.
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            newRealmValueDictionary,
            false,
            false
        ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
