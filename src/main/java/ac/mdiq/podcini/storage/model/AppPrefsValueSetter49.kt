/*
 * Stores an already built RealmValue transport into the property at the stored key of a managed
 * AppPrefs object, without copying or converting it first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

@Suppress("REDUNDANT_PROJECTION")
class AppPrefsValueSetter49(
    private val obj: RealmObjectReference<AppPrefs>,
    private val key: PropertyKey,
) : (RealmValue) -> Unit {
    override fun invoke(it: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(
            obj,
            key,
            it
        )
    }
}
