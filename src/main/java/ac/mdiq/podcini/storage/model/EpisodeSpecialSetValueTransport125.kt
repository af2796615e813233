/*
 * Writes an already-converted native RealmValue straight into the Episode property at the column
 * key. Unlike the object and collection setters, it does no conversion, copying or owner check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmValue

class `Episode$special$$inlined$setValue$io_github_xilinjia_krdb_library$125`(
    private val obj: RealmObjectReference<Episode>,
    private val key: Long) : (RealmValue) -> Unit {
    override fun invoke(it: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, it)
    }
}
