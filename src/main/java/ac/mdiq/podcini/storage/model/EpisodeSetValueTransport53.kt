/*
 * Writes an already converted RealmValue straight into the property at key of a managed Episode,
 * doing no conversion, copying or checking of its own before handing it to RealmObjectHelper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

public class EpisodeSetValueTransport53(
    private val obj: RealmObjectReference<Episode>,
    private val key: Long,
) : (RealmValue) -> Unit {
    override public fun invoke(p1: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), p1)
    }
}
