/*
 * Stores an already converted value into the property of a managed object chosen by the held key.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.internal.interop.realm_value_t

class EpisodeValueSetter161(private val obj: RealmObjectReference<*>, private val key: Long) : (RealmValue) -> Unit {
    override fun invoke(value: RealmValue) {
        setTransport(value.value)
    }

    /**
     * This takes the raw realm_value_t that invoke unwraps and wraps it again in RealmValue, so
     * callers with a bare transport can use it directly.
     */
    fun setTransport(transport: realm_value_t) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), RealmValue(transport))
    }
}
