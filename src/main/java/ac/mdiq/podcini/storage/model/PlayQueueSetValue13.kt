/*
 * Writes a primitive RealmValue into a managed PlayQueue's property, chosen by numeric key,
 * through RealmObjectHelper's transport setter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.internal.interop.realm_value_t

internal class PlayQueueSetValue13(
    private val obj: RealmObjectReference<PlayQueue>,
    private val key: Long
) : (RealmValue) -> Unit {

    override fun invoke(value: RealmValue) {
        invokeValue(value.value)
    }

    /**
     * Accepts the bare native struct and wraps it again, so callers without a RealmValue wrapper
     * can use the same write path.
     */
    fun invokeValue(value: realm_value_t) {
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            RealmValue(value),
        )
    }
}
