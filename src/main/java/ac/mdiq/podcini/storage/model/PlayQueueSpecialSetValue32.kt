/*
 * Rebuilds one dictionary field of a managed object from the captured RealmAny. It takes the
 * field's dictionary pointer, clears it, then puts all entries with the given policy and cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmAny

class PlayQueueSpecialSetValue32(private val obj: io.github.xilinjia.krdb.internal.RealmObjectReference<*>, private val key: kotlin.Long, private val value: kotlin.Any?, private val updatePolicy: io.github.xilinjia.krdb.UpdatePolicy, private val cache: kotlin.collections.MutableMap<kotlin.Any, kotlin.Any>): kotlin.Function1<io.github.xilinjia.krdb.types.RealmAny, kotlin.Unit> {
    override operator fun invoke(p1: io.github.xilinjia.krdb.types.RealmAny) {
        val ptr = io.github.xilinjia.krdb.internal.interop.RealmInterop.realm_set_dictionary(this.obj.objectPointer, this.key)
        io.github.xilinjia.krdb.internal.interop.RealmInterop.realm_dictionary_clear(ptr)
        // The captured value must be a non-null RealmAny, or this cast throws with the dictionary
        // already emptied.
        val items = (this.value as RealmAny).asDictionary()
        io.github.xilinjia.krdb.internal.realmAnyMapOperator(this.obj.mediator, this.obj.owner, ptr, false, false).putAll(items, this.updatePolicy, this.cache)
    }
}
