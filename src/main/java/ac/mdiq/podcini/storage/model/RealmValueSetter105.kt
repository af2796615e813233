package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

// Writes an already converted value into the property with the given key
class RealmValueSetter105(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : Function1<RealmValue, Unit> {
    /**
     * The value is written as given, with no conversion, so it must already be a transport value.
     */
    override operator fun invoke(value: RealmValue): Unit = RealmObjectHelper.setValueTransportByKey(
        obj,
        PropertyKey(key),
        value
    )
}
