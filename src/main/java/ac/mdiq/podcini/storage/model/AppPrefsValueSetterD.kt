/*
 * Builds a (RealmValue) -> Unit callback that writes a transport to one keyed property.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

// Writes a plain value transport under the key.
internal class AppPrefsValueSetterD(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : (RealmValue) -> Unit {
    /**
     * The key is wrapped in PropertyKey, and RealmObjectHelper receives the transport as given,
     * with no conversion in this class.
     */
    override fun invoke(it: RealmValue) = RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), it)
}
