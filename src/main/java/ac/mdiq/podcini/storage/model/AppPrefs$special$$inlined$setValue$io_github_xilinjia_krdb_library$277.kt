// Uses internal members of the krdb library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

/**
 * Sets a property from an already converted value transport.
 */
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$277`(private val obj: RealmObjectReference<*>, private val key: Long
): (RealmValue)->Unit {
    override fun invoke(value: RealmValue) {
        // The value is written as given; converting it to the property's type is left to the
        // caller.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), value)
    }
}
