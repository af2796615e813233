/*
 * Writes an already built RealmValue transport straight into one property of a stored object by
 * key, with no conversion or checks of its own.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

class ValueSetter157(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey
) : Function1<RealmValue, Unit> {

    override fun invoke(value: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, value)
    }
}
