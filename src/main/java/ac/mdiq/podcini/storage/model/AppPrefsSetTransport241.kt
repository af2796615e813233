/*
 * Writes a ready native RealmValue straight into the property of a managed object identified by
 * the stored key, as a one-argument function. No conversion or allocation happens here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.types.BaseRealmObject

public class AppPrefsSetTransport241(
    private val obj: RealmObjectReference<out BaseRealmObject>,
    private val key: Long,
): Function1<RealmValue, Unit> {
    override fun invoke(it: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), it)
    }
}
