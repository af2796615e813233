/*
 * Stores a RealmValue into one property of a managed object. invoke extracts the underlying
 * realm_value_t, and setTransport rewraps it and writes it under the constructor's property key.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.internal.interop.realm_value_t

class EpisodeSetValue97(private val obj: RealmObjectReference<*>, private val key: Long): (RealmValue) -> Unit {
    @PublishedApi
    internal fun setTransport(transport: realm_value_t) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), RealmValue(transport))
    }
    override fun invoke(value: RealmValue) {
        // Unwrapped here because setTransport takes the raw realm_value_t.
        val transport = value.value
        setTransport(transport)
    }
}
