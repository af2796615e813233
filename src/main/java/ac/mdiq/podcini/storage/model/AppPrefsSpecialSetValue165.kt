/*
 * Stores a prepared transport value into the property at key of the managed object by handing it
 * to setValueTransportByKey unchanged.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmValue

class AppPrefsSpecialSetValue165(private val obj: RealmObjectReference<*>, private val key: Long) : (RealmValue) -> Unit {

    override fun invoke(transportValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, transportValue)
    }
}
