package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmValue

/**
 * Setter that should be invoked when a property is updated.
 */
internal class RealmValueSetter(
    private val reference: RealmObjectReference<*>,
    private val key: Long
) : (RealmValue) -> Unit {
    /**
     * Writes the transport unchanged, with no validity check or object copy, so value must already
     * be in transport form.
     */
    override fun invoke(value: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(reference, key, value)
    }
}
