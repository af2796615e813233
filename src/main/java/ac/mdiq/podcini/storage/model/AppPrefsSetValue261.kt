/*
 * Writes a ready-made RealmValue transport straight into the property of obj at key, with no
 * conversion or copying here.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$261`(private val obj: RealmObjectReference<*>, private val key: Long) : Function1<RealmValue, Unit> {
    override fun invoke(it: RealmValue) {
        // Any encoding of the value has to happen before invoke is called.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), it)
    }
}
