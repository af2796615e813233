/*
 * Writes a native value transport that is already prepared straight into the property of obj
 * chosen by key. No conversion, copying or owner check happens here.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

class DownloadResultSetValue5(internal val obj: RealmObjectReference<*>, internal val key: Long) : (RealmValue) -> Unit {
        override fun invoke(transport: RealmValue) {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), transport)
        }
    }
