/*
 * Writes a raw primitive value into one property of a managed PlayQueue, picked by its numeric
 * property key, through the Realm object helper. The file-level suppression lets it call library
 * internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.internal.interop.realm_value_t

internal class PlayQueueSetValue1(
    private val obj: RealmObjectReference<PlayQueue>,
    private val key: Long
) : (RealmValue) -> Unit {

    override fun invoke(value: RealmValue) {
        invokeValue(value.value)
    }

    /**
     * Rewraps the native value struct as a RealmValue so that callers holding only realm_value_t
     * can reuse the same setter.
     */
    fun invokeValue(value: realm_value_t) {
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            RealmValue(value),
        )
    }
}
