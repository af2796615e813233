/*
 * Writes an already-converted native value straight into the PlayQueue property at key, doing no
 * copying or type checks of its own. The file-level suppression allows use of the library's
 * internal helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

class PlayQueueSetRealmValue5(
    private val obj: RealmObjectReference<PlayQueue>,
    private val key: Long,
) : Function1<RealmValue, Unit> {
    override operator fun invoke(value: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), value)
    }
}
