/*
 * A callback that captures a managed Volume, a property key, a source value and import settings,
 * and rewrites that dictionary property each time it runs.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

// Clears the dictionary property and refills it with the entries of the captured RealmAny value.
class VolumeSetMap4(
    private val obj: RealmObjectReference<Volume>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {

    override fun invoke(any: RealmAny) {
        val pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // The clear makes putAll a full replacement: old keys p and q with a source holding only r
        // leave only r.
        RealmInterop.realm_dictionary_clear(pointer)
        // value must be a RealmAny that holds a dictionary, or the cast throws; entries go in
        // through the native dictionary handle.
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
        return Unit
    }
}
