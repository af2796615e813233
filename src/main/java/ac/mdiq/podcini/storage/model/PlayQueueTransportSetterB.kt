/*
 * Sets the property at key of obj directly from a ready RealmValue transport.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.types.BaseRealmObject

class PlayQueueTransportSetterB(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: PropertyKey
) : (RealmValue) -> Unit {

    override fun invoke(value: RealmValue) {
        // Nothing is converted or checked here; the value is passed through unchanged to the
        // helper.
        with(obj) {
            RealmObjectHelper.setValueTransportByKey(
                this,
                key,
                value
            )
        }
    }
}
