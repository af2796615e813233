/*
 * Hands each RealmValue it receives directly to the setter for one property of the captured
 * AppPrefs object; the value arrives already in native form.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmValue

class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$81`(private val obj: RealmObjectReference<AppPrefs>, private val key: Long) : Function1<RealmValue, Unit> {
    override fun invoke(element: RealmValue) {
        return RealmObjectHelper.setValueTransportByKey(obj, key, element)
    }
}
