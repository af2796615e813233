package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.types.BaseRealmObject

/**
 * Writes an already-converted transport value at key, with no object import or owner check.
 */
class RealmValueSetter2(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: PropertyKey
) : (RealmValue) -> Unit {
    override operator fun invoke(value: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, value)
    }
}
