/*
 * Writes a ready-made native value transport straight to one property of a managed object, found
 * by the stored key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

/**
 * Writes the given value transport to the property [key] of [obj].
 */
class FeedValueSetter85 internal constructor(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : (RealmValue) -> Unit {
    override fun invoke(o: RealmValue) {
        // No ownership check or copy happens here, so the transport must already match the
        // property's type.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), o)
    }
}
