package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

// Writes an already converted value into the property with the given key
class RealmValueSetter101(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : Function1<RealmValue, Unit> {
    /**
     * Expects a value that has already been converted to transport form, and it is written to the
     * key unchanged.
     */
    override operator fun invoke(value: RealmValue): Unit = RealmObjectHelper.setValueTransportByKey(
        obj,
        PropertyKey(key),
        value
    )
}
