/*
 * Writes an already built RealmValue transport straight into the field picked by key on the
 * managed object, with no conversion or checks of its own.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmValue

public class `Feed$special$$inlined$setValue$io_github_xilinjia_krdb_library$105`(private val obj: RealmObjectReference<*>, private val key: Long): (RealmValue) -> Unit {
  override fun invoke(transport: RealmValue) {
    return RealmObjectHelper.setValueTransportByKey(obj, key, transport)
  }
}
