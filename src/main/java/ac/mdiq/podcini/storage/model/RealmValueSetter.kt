/*
 * Writes an already-built native value straight into the property at key on the given object, with
 * no conversion or allocation.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.types.BaseRealmObject

class RealmValueSetter(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey
) : (RealmValue) -> Unit {
    /**
     * No validity check happens here; the value reaches setValueTransportByKey exactly as passed.
     */
    override operator fun invoke(value: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, value)
    }
}
