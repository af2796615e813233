/*
 * Overwrites a list property of a managed ShareLog with the elements of a RealmAny fixed at
 * construction. Each invoke obtains the native list, clears it, and inserts the captured elements
 * through a list operator built from the object's mediator and owner. The captured update policy
 * and cache are forwarded, and the operator's insertAll result is returned.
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

public class `ShareLog$special$$inlined$setValue$io_github_xilinjia_krdb_library$27`(
    private val obj: RealmObjectReference<ShareLog>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Any {
    // Replaces the stored list with the elements of the captured value
    override fun invoke(value: RealmAny): Any {
        val nativePointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Emptying first makes index 0 the only valid start and leaves no old elements behind:
        // stored [1, 2, 3] with new [4] becomes [4], not [4, 1, 2, 3].
        RealmInterop.realm_list_clear(nativePointer)
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            nativePointer,
            false,
            false
        ).insertAll(0, (this.value as RealmAny).asList(), updatePolicy, cache)
    }
}
