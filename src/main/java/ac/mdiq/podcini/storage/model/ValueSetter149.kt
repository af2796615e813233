/*
 * Wraps a write of a plain property as a function that takes an already converted RealmValue. It
 * passes that value unchanged to RealmObjectHelper.setValueTransportByKey for obj under the
 * captured key.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

// Writes a primitive value transport under the given property key.
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$149`(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : (RealmValue) -> Unit {
    override fun invoke(value: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), value)
    }
}
