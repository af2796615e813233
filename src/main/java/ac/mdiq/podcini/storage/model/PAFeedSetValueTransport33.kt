/*
 * Sets the Feed property identified by key to a ready-made RealmValue, passing it to
 * setValueTransportByKey without converting or copying it here.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

class PAFeedSetValueTransport33(val obj: RealmObjectReference<Feed>, val key: Long) : Function1<RealmValue, Unit> {
    override operator fun invoke(realmValue: RealmValue) {
      RealmObjectHelper.setValueTransportByKey(
          obj,
          PropertyKey(key),
          realmValue
      )
    }
  }
