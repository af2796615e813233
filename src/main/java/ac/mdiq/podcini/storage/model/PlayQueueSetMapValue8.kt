/*
 * Replaces a mixed-type property of a PlayQueue with a dictionary: the property at key is turned
 * into a dictionary, emptied, and then filled with every entry of the dictionary inside the
 * captured value. The file-level suppression gives access to the database library's internal
 * members.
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

class PlayQueueSetMapValue8(
    private val obj: RealmObjectReference<PlayQueue>,
    private val key: Long,
    private val `$value`: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Unit> {
    override operator fun invoke(value: RealmAny) {
        val pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing before putAll keeps only the new entries, so keys missing from the new
        // dictionary do not survive.
        RealmInterop.realm_dictionary_clear(pointer)
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false).putAll((`$value` as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
