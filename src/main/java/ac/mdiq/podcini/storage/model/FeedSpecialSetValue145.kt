/*
 * Writes an already prepared RealmValue straight into the Feed property identified by key. No
 * conversion, validation or copying happens here.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

class FeedSpecialSetValue145(
    private val obj: RealmObjectReference<Feed>,
    private val key: Long
) : (RealmValue)->Unit {
    override fun invoke(value: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), value)
    }
}
