/*
 * Replaces the whole dictionary held in a RealmAny property of a managed Episode. It gets the
 * native dictionary at the column key, empties it, and then copies every entry of the captured
 * value into it. The RealmAny passed to invoke is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class `Episode$special$$inlined$setValue$io_github_xilinjia_krdb_library$116`(
    private val obj: RealmObjectReference<Episode>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>)
    : (RealmAny) -> Unit {
    override fun invoke(it: RealmAny) {
        // This native handle is used by both the clear and the insert below.
        val pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clearing first makes this a replacement rather than a merge, so keys missing from value
        // do not survive.
        RealmInterop.realm_dictionary_clear(pointer)
        // The cast throws if value is null or is not a RealmAny.
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            pointer,
            false,
            false
        ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
