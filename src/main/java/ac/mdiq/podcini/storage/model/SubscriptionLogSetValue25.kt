/*
 * Passes an already-encoded RealmValue unchanged to setValueTransportByKey for the SubscriptionLog
 * field with this key, and does nothing else.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmValue

class SubscriptionLogSetValue25(
    private val obj: RealmObjectReference<SubscriptionLog>,
    private val key: Long,
) :(RealmValue) -> Unit {
        override fun invoke(value: RealmValue) { RealmObjectHelper.setValueTransportByKey(obj, key, value) }
    }
