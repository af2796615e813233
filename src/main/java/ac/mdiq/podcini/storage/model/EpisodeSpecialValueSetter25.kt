/*
 * Stores a ready-made RealmValue straight into the property of obj named by key, without copying
 * or checking it; the file-level suppression opens access to internal library helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

class `Episode$special$$inlined$setValue$io_github_xilinjia_krdb_library$25`(private val obj: RealmObjectReference<io.github.xilinjia.krdb.types.BaseRealmObject>, private val key: PropertyKey) : (RealmValue) -> Unit {
    override fun invoke(value: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, value)
    }
}
