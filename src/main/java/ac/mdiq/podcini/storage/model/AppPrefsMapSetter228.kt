/*
 * Rewrites one dictionary property of an AppPrefs object. invoke fetches the native dictionary
 * under key, empties it, then puts in every entry of the dictionary held by value, using a map
 * operator tied to obj's mediator and owner.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/** Replaces the dictionary stored in a RealmAny property of `AppPrefs` with the dictionary held by [value]. */
class AppPrefsMapSetter228(
    private val obj: RealmObjectReference<AppPrefs>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Unit> {
    override fun invoke(realmAny: RealmAny) {
        val ptr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a full replacement, so keys missing from value do not survive.
        RealmInterop.realm_dictionary_clear(ptr)
        val mediator = obj.mediator
        val owner = obj.owner
        val mapOperator = realmAnyMapOperator(
            mediator,
            owner,
            ptr,
            false,
            false,
        )
        // A value that is not a RealmAny makes the cast throw after the clear, leaving the
        // dictionary empty.
        mapOperator.putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache,
        )
    }
}
