/*
 * Wraps one write to a managed object: invoking it stores an already converted RealmValue into the
 * property found by the captured numeric key, which is wrapped as a PropertyKey.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

private class DownloadResultSetter1(private val obj: RealmObjectReference<*>, private val key: Long) : (RealmValue) -> Unit {
    override fun invoke(p1: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj = obj, key = PropertyKey(key),
            value = p1)
    }
}
