/*
 * Stores a ready-made RealmValue into the property with the given key on the object behind obj.
 * Nothing is converted or imported here, so the caller supplies the native transport form.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

class `Feed$special$$inlined$setValue$io_github_xilinjia_krdb_library$65`(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : (RealmValue) -> Unit {
    override fun invoke(value: RealmValue) {
        return RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), value)
    }
}
