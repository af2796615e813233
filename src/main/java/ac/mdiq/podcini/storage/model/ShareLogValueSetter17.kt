/*
 * Sets one property of a stored object, chosen by its key, to the RealmValue handed to invoke. The
 * value goes unchanged to the transport write.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

public class ShareLogValueSetter17(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey
) : (RealmValue) -> Unit {
    override fun invoke(it: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, it)
    }
}
