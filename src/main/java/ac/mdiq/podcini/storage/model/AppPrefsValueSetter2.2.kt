/*
 * Sets a property of a managed realm object by key from a RealmValue transport that the caller has
 * already built; the untyped invoke casts its argument and forwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.types.BaseRealmObject

/**
 * Writes an already converted transport value into the property identified by [key].
 */
public class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$253`(private val obj: RealmObjectReference<out BaseRealmObject>, private val key: Long) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any argument that is not a RealmValue throws at this cast.
        invoke(value as RealmValue)
    }

    fun invoke(value: RealmValue) {
        // The value is passed straight through, with no conversion and no allocator.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), value)
    }
}
