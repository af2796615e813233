/*
 * Writes an already encoded RealmValue straight into a Feed property by key. The class does no
 * conversion, object import or validity check of its own before handing the value to
 * setValueTransportByKey.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

@Suppress("ReplaceGetOrSet", "RemoveExplicitTypeArguments", "RedundantSemicolon", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class FeedSpecialInlinedSetValue33(
    private val obj: RealmObjectReference<Feed>,
    private val key: PropertyKey
) : Function1<RealmValue, Unit> {
    override operator fun invoke(realmValue: RealmValue): Unit {
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue);
    }
}
