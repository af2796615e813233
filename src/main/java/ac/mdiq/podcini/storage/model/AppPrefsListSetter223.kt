/*
 * Rewrites one list property of an AppPrefs object. invoke fetches the native list under key,
 * empties it, then copies in the elements of the list held by value, using a list operator tied to
 * obj's mediator and owner.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/** Replaces the list stored in a RealmAny property of `AppPrefs` with the list held by [value]. */
class AppPrefsListSetter223(
    private val obj: RealmObjectReference<AppPrefs>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Any> {
    override fun invoke(realmAny: RealmAny): Any {
        val ptr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a full replacement, so no old element survives alongside the
        // new ones.
        RealmInterop.realm_list_clear(ptr)
        val mediator = obj.mediator
        val owner = obj.owner
        val listOperator = realmAnyListOperator(
            mediator,
            owner,
            ptr,
            false,
            false,
        )
        // Inserting at 0 into the now empty list keeps the source order. A value that is not a
        // RealmAny makes the cast throw after the clear, leaving the list empty.
        return listOperator.insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache,
        )
    }
}
