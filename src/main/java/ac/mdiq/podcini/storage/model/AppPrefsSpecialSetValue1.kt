/*
 * Writes an already encoded RealmValue into one property of a managed object. The property is
 * addressed by the object reference and column key captured at construction. The file-level
 * suppression lets this code call the library's internal helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$1`(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : Function1<RealmValue, Unit> {
    override fun invoke(p1: RealmValue) {
        setValue(p1)
    }

    private fun setValue(transport: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), transport)
    }
}
