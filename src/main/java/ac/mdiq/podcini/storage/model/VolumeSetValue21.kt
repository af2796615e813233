// RealmObjectHelper.setValueTransportByKey is internal to the krdb library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

/**
 * A callback that writes an already built RealmValue transport to one property of a managed
 * Volume, chosen by key.
 */
class VolumeSetValue21(
    private val obj: RealmObjectReference<Volume>,
    private val key: Long
) : Function1<RealmValue, Unit> {
    override fun invoke(transport: RealmValue) {
        // No conversion or import happens here; the transport must already match the property's
        // type.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), transport)
    }
}
