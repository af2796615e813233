/*
 * Writes an already converted transport value straight into the keyed property of the referenced
 * object. No conversion, validation or memory handling of its own happens here.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

class FeedSetValueThird(private val obj: RealmObjectReference<*>, private val key: Long) : (RealmValue) -> Unit {
    override fun invoke(p1: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), p1)
    }
}
