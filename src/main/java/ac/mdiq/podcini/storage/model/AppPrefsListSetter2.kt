// Library-internal API is called directly
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$187`(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Any> {
    override fun invoke(realmAny: RealmAny): Any {
        // Looks up the native list for key on obj.
        val listPtr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(this.key))
        // Clearing makes index 0 the only valid insert point, and the result then equals value: a
        // stored [p] and a value of [q, r] give [q, r].
        RealmInterop.realm_list_clear(listPtr)
        val new = realmAnyListOperator(obj.mediator, obj.owner, listPtr, false, false)
        // value must be a RealmAny holding a list; the result of insertAll is returned as Any.
        return new.insertAll(0, (this.value as RealmAny).asList(), this.updatePolicy, this.cache)
    }
}
