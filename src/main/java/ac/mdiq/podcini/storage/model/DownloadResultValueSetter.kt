package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

// Writes the given transport value to the property under the key
class DownloadResultValueSetter(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
) : (RealmValue) -> Unit {
    override fun invoke(transport: RealmValue) {
        // No update policy or object cache is passed here, unlike the list and dictionary setters.
        RealmObjectHelper.setValueTransportByKey(obj, key, transport)
    }
}
