/*
 * Writes a raw realm value into one property of a managed object. invoke unwraps the RealmValue,
 * and setTransport wraps it again and stores it by property key.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.internal.interop.realm_value_t

/**
 * A function object that writes a RealmValue into a fixed property of a fixed managed object.
 */
class EpisodeSetValue93(private val obj: RealmObjectReference<*>, private val key: Long) : Function1<RealmValue, Unit> {
    override fun invoke(value: RealmValue) {
        setTransport(value.value)
    }
    @PublishedApi
    internal fun setTransport(transport: realm_value_t) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), RealmValue(transport))
    }
}
