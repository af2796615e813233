/*
 * Passes a ready-made RealmValue straight through to the Feed property selected by the stored key.
 * Any conversion has to be done by the caller beforehand.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

class FeedValueSetter49(private val obj: RealmObjectReference<Feed>, private val key: Long) : (RealmValue) -> Unit {
  override fun invoke(value: RealmValue) {
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), value)
  }
}
