/*
 * Writes a prepared RealmValue directly into one property of a managed ShareLog through
 * RealmObjectHelper.setValueTransportByKey.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

public class `ShareLog$special$$inlined$setValue$io_github_xilinjia_krdb_library$25`(
    private val obj: RealmObjectReference<ShareLog>,
    private val key: Long
) : (RealmValue) -> Unit {
    /**
     * The value is already in transport form, so only the object reference and the property key
     * are needed. No policy or cache is consulted.
     */
    override fun invoke(value: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), value)
    }
}
