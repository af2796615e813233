package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmValue

// Writes a transported value into the property with the given key of a managed object
class PlayQueueValueSetter(private val obj: RealmObjectReference<*>, private val key: Long): (RealmValue) -> Unit {

    /**
     * As a (RealmValue) -> Unit, an instance can be passed wherever such a callback is expected.
     */
    override fun invoke(value: RealmValue) {
        setRealmValue(value)
    }

    private fun setRealmValue(value: RealmValue) {
        // Each call writes the same property, fixed by key, on the same object.
        RealmObjectHelper.setValueTransportByKey(obj, key, value)
    }
}
