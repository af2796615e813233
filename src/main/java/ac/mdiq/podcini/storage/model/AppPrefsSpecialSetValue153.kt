/*
 * Writes a RealmValue transport that the caller has already built directly into the property under
 * key on obj.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

/**
 * Writes an already converted [RealmValue] to the property under [key].
 */
public class AppPrefsSpecialSetValue153(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
) : (RealmValue) -> Unit {
    /**
     * Nothing is converted, checked or allocated here; the transport is passed on unchanged.
     */
    public override fun invoke(it: RealmValue): Unit = RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), it)

}
