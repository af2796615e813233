/*
 * Writes a ready-made native RealmValue straight into one property of a managed object, found by
 * its numeric property key, with no conversion, copying or checks done here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

class FeedSetRealmValue265(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : (RealmValue) -> Unit {
    override fun invoke(value: RealmValue) {
        val obj = obj
        val key = key
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), value)
    }
}
