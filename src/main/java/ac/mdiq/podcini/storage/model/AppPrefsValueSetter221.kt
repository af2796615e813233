/*
 * Writes a RealmValue that the caller has already built straight into the AppPrefs property under
 * key, with no conversion or import step.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

/** Writes an already converted primitive value into a property of `AppPrefs`. */
class AppPrefsValueSetter221(
    private val obj: RealmObjectReference<AppPrefs>,
    private val key: Long,
) : Function1<RealmValue, Unit> {
    override fun invoke(value: RealmValue) {
        // This is the same helper the object setters use to write their links.
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            value,
        )
    }
}
