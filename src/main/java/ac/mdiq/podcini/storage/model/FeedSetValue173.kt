/*
 * Writes a raw RealmValue into one property of a managed Feed, chosen by the key fixed at
 * construction. Invoke only forwards to setValueTransport, which passes the object reference, key
 * and value to RealmObjectHelper.setValueTransportByKey.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

class FeedSetValue173(
    private val obj: RealmObjectReference<Feed>,
    private val property: Long,
) : (RealmValue) -> Unit {
    override fun invoke(it: RealmValue) = setValueTransport(it)

    private fun setValueTransport(value: RealmValue) =
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(property), value)
}
