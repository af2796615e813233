/*
 * Sets the property at key on obj from a ready RealmValue. invoke passes the value through
 * setTransport to RealmObjectHelper without converting or copying it.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmValue

class ImageSpecialValueSetterB(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey
) : (RealmValue) -> Unit {
    override fun invoke(it: RealmValue) {
        setTransport(it)
    }

    private fun setTransport(value: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, value)
    }
}
