/*
 * Writes an already converted RealmValue into the property of obj selected by key. Its underlying
 * transport goes straight to RealmObjectHelper, with no type check or copying done here.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.types.BaseRealmObject

class FeedValueSetter13(private val obj: RealmObjectReference<BaseRealmObject>, private val key: Long) : Function1<RealmValue, Unit> {
    override fun invoke(p1: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, (p1.value))
    }
}
