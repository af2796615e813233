package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

// Writes an already converted value transport to the property under the key.
internal class ValueTransportSetter125(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
) : (RealmValue) -> Unit {
    /**
     * p1 is written as given; this setter applies no conversion, update policy or object cache.
     */
    override fun invoke(p1: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, p1)
    }
}
