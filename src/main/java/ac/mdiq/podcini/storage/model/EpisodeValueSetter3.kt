/*
 * Writes a value already in native transport form into a managed Episode property picked by the
 * raw property key.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.internal.interop.realm_value_t

class EpisodeValueSetter3(private val obj: RealmObjectReference<Episode>, private val key: Long) : Function1<RealmValue, Unit> {
    override fun invoke(propertyValue: RealmValue) {
        val transport: realm_value_t = propertyValue.value
        // The incoming RealmValue is handed to the helper as it is, with no rewrap.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), propertyValue)
    }
}
