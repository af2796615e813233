/*
 * Writes an already converted native value directly into one property of a live Feed, with no
 * import step.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

/**
 * Writes a transport value into a property of a managed [Feed].
 */
internal class FeedValueSetter(
    private val obj: RealmObjectReference<Feed>,
    private val key: PropertyKey
) : (RealmValue) -> Unit {

    override fun invoke(p1: RealmValue) {
        val localValue: RealmValue = p1
        // Conversion into the transport form is left to the caller; this call only chooses the
        // target key.
        RealmObjectHelper.setValueTransportByKey(obj, key, localValue)
    }
}
