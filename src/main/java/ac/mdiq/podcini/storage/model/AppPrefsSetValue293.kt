/*
 * Writes a ready RealmValue transport into the property with the given numeric key on a managed
 * object; the caller builds the transport, and nothing here allocates or frees memory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

class AppPrefsSetValue293(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
) : (RealmValue) -> Unit {
    override fun invoke(transport: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), transport)
    }
}
