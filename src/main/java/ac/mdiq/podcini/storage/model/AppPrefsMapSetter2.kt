/*
 * Overwrites a dictionary property of a managed realm object with the captured RealmAny's
 * dictionary. The untyped invoke casts and delegates; the typed invoke clears the native
 * dictionary for the key and puts every new entry through a RealmAny map operator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/**
 * Replaces the dictionary stored in the property identified by [key] with the dictionary held by the captured [RealmAny].
 */
public class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$256`(
    private val obj: RealmObjectReference<out BaseRealmObject>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A cast failure here stops the call before the stored dictionary is touched.
        invoke(value as RealmAny)
    }

    public operator fun invoke(value: RealmAny) {
        val nativePtr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing drops stale keys: {k1:1, k2:2} replaced by {k1:5} ends as {k1:5}, not {k1:5,
        // k2:2}.
        RealmInterop.realm_dictionary_clear(nativePtr)
        val mapOperator = realmAnyMapOperator(obj.mediator, obj.owner, nativePtr, false, false)
        mapOperator.putAll((this.value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
