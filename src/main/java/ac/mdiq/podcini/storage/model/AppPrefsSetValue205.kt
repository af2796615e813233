// The krdb members used here are internal to the library; they are normally reached through its inline setValue.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue
import kotlin.Unit

/**
 * Writes a ready RealmValue straight into the property at key. This class does no validity check
 * and no object copy of its own.
 */
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$205`(
    private val obj: RealmObjectReference<AppPrefs>,
    private val key: Long
) : Function1<RealmValue, Unit> {
    override fun invoke(value: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), value)
    }
}
