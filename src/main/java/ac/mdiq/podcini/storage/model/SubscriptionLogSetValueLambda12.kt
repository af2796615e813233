/*
 * Replaces a dictionary stored in a SubscriptionLog field: it sets a dictionary at key, clears it,
 * then puts every entry of newValue's dictionary using the given update policy and cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class SubscriptionLogSetValueLambda12(private val obj: RealmObjectReference<SubscriptionLog>, private val key: Long, private val newValue: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    public override operator fun invoke(value: RealmAny) {
        val dictionary = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        RealmInterop.realm_dictionary_clear(dictionary)
        // Because of the earlier clear, {k1: a} over {k1: x, k2: y} leaves only {k1: a}. newValue
        // must be a RealmAny or the cast fails.
        realmAnyMapOperator(obj.mediator, obj.owner, dictionary, false, false).putAll((newValue as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
