/*
 * Overwrites a dictionary field on a managed SubscriptionLog with the entries of the stored value.
 * The field's dictionary is fetched by key and emptied first, then filled by putAll using
 * updatePolicy and cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class SubscriptionLogSetValue24(
    private val obj: RealmObjectReference<SubscriptionLog>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject?>,
) :(RealmAny) -> Unit {
        override fun invoke(dictionary: RealmAny) {
            val dictionaryPointer = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
            // Emptying first means the field ends with exactly the new keys: {x: 1, y: 2} replaced
            // by {y: 3} gives {y: 3}.
            RealmInterop.realm_dictionary_clear(dictionaryPointer)
            realmAnyMapOperator(obj.mediator, obj.owner, dictionaryPointer, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
        }
    }
