/*
 * Replaces a list property of a managed object with the list held in a captured RealmAny. invoke
 * opens the property named by the captured key as a list, empties it, then inserts the captured
 * elements using the captured update policy and cache. The file-level suppression lets it reach
 * krdb internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.RealmAny

class `Episode$special$$inlined$setValue$io_github_xilinjia_krdb_library$111`(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Any {
    // The list content is taken from the captured value, not from the argument
    override fun invoke(any: RealmAny): Any {
        val listPtr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first leaves exactly the captured elements, so a captured [a, b] yields [a, b]
        // whatever the property held before.
        RealmInterop.realm_list_clear(listPtr)
        // The cast throws when value is null or not a RealmAny, and the insert starts at index 0
        // of the emptied list.
        return realmAnyListOperator(
            mediator = obj.mediator,
            owner = obj.owner,
            nativePointer = listPtr,
            issueDeleteOnRealmChange = false,
            issueDeleteOnKeyChange = false,
        ).insertAll(
            index = 0,
            elements = (value as RealmAny).asList(),
            updatePolicy = updatePolicy,
            cache = cache,
        )
    }
}
