/*
 * Replaces a list property of a managed realm object: it fetches the list handle for the property
 * key, empties it and refills it from the captured RealmAny. The suppression opens the library's
 * internal API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/**
 * Replaces the list stored in the property identified by [key] with the list held by the captured [RealmAny].
 */
public class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$251`(
    private val obj: RealmObjectReference<out BaseRealmObject>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    override fun invoke(value: RealmAny): Any {
        val nativePtr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first turns the insert at index 0 into a full replacement: a stored [a, b] set
        // to [c] becomes [], then [c].
        RealmInterop.realm_list_clear(nativePtr)
        val listOperator = realmAnyListOperator(obj.mediator, obj.owner, nativePtr, false, false)
        // Elements come from the constructor's value; a value that is not a RealmAny fails the
        // cast.
        return listOperator.insertAll(0, (this.value as RealmAny).asList(), updatePolicy, cache)
    }
}
