/*
 * Writes the RealmValue passed to invoke into the property at key of the referenced object, with
 * no conversion done here.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

class FeedSpecialSetValue185(private val obj: RealmObjectReference<*>?, private val key: Long) : (RealmValue) -> Unit {

    override fun invoke(p1: RealmValue) {
        // Throws NullPointerException when obj is null.
        RealmObjectHelper.setValueTransportByKey(obj!!, PropertyKey(key), p1)
    }
}
