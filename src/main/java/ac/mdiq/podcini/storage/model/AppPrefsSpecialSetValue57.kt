/*
 * Writes an already built transport value into one property of a managed object, addressed by its
 * numeric key. It does no copying or owner checks of its own.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$57`(
    internal val obj: RealmObjectReference<*>,
    internal val key: Long
) : (RealmValue) -> Unit {

    override fun invoke(transport: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), transport)
    }
}
