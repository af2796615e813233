/*
 * Writes a RealmValue that has already been converted straight into one property of a managed
 * object.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue
import io.github.xilinjia.krdb.types.BaseRealmObject

/**
 * On each call the stored Long key is wrapped as a PropertyKey, and the RealmValue is passed
 * through unchanged.
 */
internal class RealmValueSetter21(private val obj: RealmObjectReference<BaseRealmObject>, private val key: Long) : Function1<RealmValue, Unit> { override fun invoke(it: RealmValue) = RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), it) }
