/*
 * Passes a RealmValue unchanged to the property setter for the given key on a database object, so
 * the caller must already have converted the value to its transport form.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.types.BaseRealmObject

@Suppress("CONFLICTING_INHERITED_MEMBERS_WARNING")
class EpisodeSetTransportValue145(private val obj: RealmObjectReference<BaseRealmObject>, private val key: Long) : (RealmValue) -> Unit {
    override fun invoke(it: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), it)
    }
}
