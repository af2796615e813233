/*
 * Returns a callback that passes a ready RealmValue straight to the property with the captured key
 * on the captured object.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.types.BaseRealmObject

// Writes an already converted primitive value to the property.
class FeedSetValueRealmValue197(private val obj: RealmObjectReference<out BaseRealmObject>, private val key: PropertyKey) : (RealmValue) -> Unit {
    override fun invoke(real: RealmValue) {
        // Nothing is converted or checked here, so the caller must build a value that matches the
        // property's type.
        RealmObjectHelper.setValueTransportByKey(obj, key, real)
    }
}
