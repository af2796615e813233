/*
 * Replaces the dictionary stored in one property of a managed object with the dictionary held in
 * value. invoke opens that property as a dictionary and empties it. It then copies every entry in
 * through a map operator that applies updatePolicy and cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class AppPrefsSpecialSetValue84(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(any: RealmAny) {
        RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key)).run {
            // Clearing first makes the write a full replacement, so keys absent from value do not
            // survive.
            RealmInterop.realm_dictionary_clear(this)
            // value must be a RealmAny holding a dictionary, or the cast or asDictionary call
            // throws.
            realmAnyMapOperator(obj.mediator, obj.owner, this, false, false)
                .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
        }
    }
}
