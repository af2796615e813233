// Library-internal API is called directly
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

/**
 * Writes a RealmValue that the caller has already converted straight to the property under key,
 * without the clearing or importing done by the list, dictionary and object setters.
 */
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$181`(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : Function1<RealmValue, Unit> {
    override fun invoke(value: RealmValue) {
        // The Long key is wrapped in a PropertyKey on each call, and the value is handed on
        // unchanged.
        RealmObjectHelper.setValueTransportByKey(this.obj, PropertyKey(this.key), value)
    }
}
