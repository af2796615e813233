/*
 * Sets a dictionary property of a managed AppPrefs object to exactly the entries of the RealmAny
 * dictionary in value. It fetches the native dictionary by key, clears it, then copies every entry
 * in through putAll with the given update policy and cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class AppPrefsMapSetter40(
    private val obj: RealmObjectReference<AppPrefs>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(any: RealmAny) {
        val nativePtr = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // The clear keeps stale keys from lingering, since putAll alone only adds or replaces
        // entries by key.
        RealmInterop.realm_dictionary_clear(nativePtr)
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            nativePtr,
            false,
            false
        ).putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache
        )
    }
}
