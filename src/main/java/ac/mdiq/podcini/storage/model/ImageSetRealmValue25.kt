/*
 * Stores a ready-made RealmValue in the captured property by passing it unchanged to
 * RealmObjectHelper.setValueTransportByKey. Any conversion or memory handling for that value lies
 * with the caller that built it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

@Suppress("RemoveRedundantBackticks", "ClassName")
class `Image$special$$inlined$setValue$io_github_xilinjia_krdb_library$25`(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey
) : Function1<RealmValue, Unit> {
    override fun invoke(p1: RealmValue) {
        val helper = RealmObjectHelper
        helper.setValueTransportByKey(obj, key, p1)
    }
}
