/*
 * Stores an already converted native value directly in the stored-key property of a managed
 * AppPrefs object.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmValue

internal class AppPrefsRealmValueSetter117(private val obj: RealmObjectReference<AppPrefs>, private val key: Long) : (RealmValue) -> Unit {
    override fun invoke(it: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, it)
    }

}
