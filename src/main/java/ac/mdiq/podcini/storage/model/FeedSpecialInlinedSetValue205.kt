/*
 * Writes an already converted native value straight into one property of a managed Feed by column
 * key, with no conversion or copying here.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmValue

internal class FeedSpecialInlinedSetValue205(
    private val obj: RealmObjectReference<Feed>,
    private val key: Long,
) : Function1<RealmValue, Unit> {
    override operator fun invoke(value: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, value)
    }
}
