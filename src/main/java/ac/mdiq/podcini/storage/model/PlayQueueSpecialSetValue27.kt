/*
 * Replaces the list in one field of a managed object with the elements of the captured RealmAny
 * and returns the result of insertAll.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmAny

class PlayQueueSpecialSetValue27(private val obj: io.github.xilinjia.krdb.internal.RealmObjectReference<*>, private val key: kotlin.Long, private val value: kotlin.Any?, private val updatePolicy: io.github.xilinjia.krdb.UpdatePolicy, private val cache: kotlin.collections.MutableMap<kotlin.Any, kotlin.Any>): kotlin.Function1<io.github.xilinjia.krdb.types.RealmAny, kotlin.Any?> {
    override operator fun invoke(p1: io.github.xilinjia.krdb.types.RealmAny): kotlin.Any? {
        val ptr = io.github.xilinjia.krdb.internal.interop.RealmInterop.realm_set_list(this.obj.objectPointer, this.key)
        // Clearing first makes this a full replacement: inserting at index 0 into a list that
        // still held old items would leave them after the new ones.
        io.github.xilinjia.krdb.internal.interop.RealmInterop.realm_list_clear(ptr)
        val items = (this.value as RealmAny).asList()
        return io.github.xilinjia.krdb.internal.realmAnyListOperator(this.obj.mediator, this.obj.owner, ptr, false, false).insertAll(0, items, this.updatePolicy, this.cache)
    }
}
