/*
 * Writes an already converted RealmValue straight into one property of a managed object, the
 * property chosen by the captured key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

class `Episode$special$$inlined$setValue$io_github_xilinjia_krdb_library$109`(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : (RealmValue) -> Unit {
    override fun invoke(value: RealmValue) {
        // The value is passed on unchanged, so any conversion has to happen before invoke.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), value)
    }
}
