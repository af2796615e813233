/*
 * Replaces a list stored in a SubscriptionLog field: it sets a list at key, clears it, then
 * inserts every element of newValue's list from index 0.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class SubscriptionLogSetValueLambda15(private val obj: RealmObjectReference<SubscriptionLog>, private val key: Long, private val newValue: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Any> {
    public override operator fun invoke(value: RealmAny): Any {
        val list = RealmInterop.realm_set_list(obj.objectPointer, key)
        RealmInterop.realm_list_clear(list)
        // The clear means only newValue's elements remain, in order, e.g. [a, b] over [x, y, z]
        // gives [a, b]. newValue must be a RealmAny or the cast fails.
        return realmAnyListOperator(obj.mediator, obj.owner, list, false, false).insertAll(0, (newValue as RealmAny).asList(), updatePolicy, cache)
    }
}
