/*
 * Writes an already converted RealmValue straight into the AppPrefs field at key through
 * RealmObjectHelper.setValueTransportByKey. Unlike the object writer, this code does no copying,
 * owner check or native allocation of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmValue

public class AppPrefsSetValue97(private val obj: RealmObjectReference<AppPrefs>, private val key: Long) : Function1<RealmValue, Unit> {

    public override operator fun invoke(value: RealmValue) {
        setValueTransport(value)
    }
    private fun setValueTransport(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
