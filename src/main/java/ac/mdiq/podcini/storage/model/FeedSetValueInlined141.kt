// Calls into krdb's internal API
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

/**
 * Passes a prepared RealmValue transport for obj's key property directly to
 * setValueTransportByKey, performing no realm check, copy or allocation of its own.
 */
class `Feed$special$$inlined$setValue$io_github_xilinjia_krdb_library$141`(
    internal val obj: RealmObjectReference<*>,
    internal val key: PropertyKey,
) : (RealmValue) -> Unit {

    override fun invoke(transport: RealmValue) {
        val obj = obj
        val key = key
        RealmObjectHelper.setValueTransportByKey(obj, key, transport)
    }
}
