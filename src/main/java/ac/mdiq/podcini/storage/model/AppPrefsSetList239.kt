/*
 * Replaces the contents of a list-valued property on a managed object with the elements of a
 * RealmAny list, packaged as a one-argument function. The file-level suppression is what lets it
 * call the library's internal interop and list-operator members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmAnyListOperator
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class AppPrefsSetList239(
    private val obj: RealmObjectReference<out BaseRealmObject>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
): Function1<RealmAny, Any?> {
    override fun invoke(it: RealmAny): Any? {
        val nativePointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(this.key))
        // Clearing before inserting makes this a full replacement, so no old element survives next
        // to the new ones.
        RealmInterop.realm_list_clear(nativePointer)
        val listOperator: RealmAnyListOperator = realmAnyListOperator(
            obj.mediator,
            obj.owner,
            nativePointer,
            issueDeleteOnRealmChange = false,
            issueDeleteOnKeyChange = false
        )
        // Inserting at index 0 into the now empty list keeps the source order. The cast throws
        // ClassCastException if value is not a RealmAny. The insertAll result becomes the
        // function's return value.
        return listOperator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
