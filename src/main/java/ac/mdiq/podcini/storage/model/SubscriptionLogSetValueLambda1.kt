/*
 * Writes an already encoded realm value into the SubscriptionLog field chosen by key, using
 * RealmObjectHelper.setValueTransportByKey.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.internal.interop.realm_value_t

/**
 * The captured object and key let this be passed wherever a Function1 of RealmValue is expected.
 */
class SubscriptionLogSetValueLambda1(private val obj: RealmObjectReference<SubscriptionLog>, private val key: Long) : Function1<RealmValue, Unit> {
    public override operator fun invoke(value: RealmValue) {
        setTransportValue(value.value)
    }

    /**
     * invoke unwraps RealmValue to its raw realm_value_t and comes here, so callers with a raw
     * value can skip the wrapper.
     */
    public fun setTransportValue(value: realm_value_t) {
        RealmObjectHelper.setValueTransportByKey(obj, key, value)
    }
}
