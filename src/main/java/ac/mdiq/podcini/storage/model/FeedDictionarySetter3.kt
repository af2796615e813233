/*
 * Resets one dictionary property of a live Feed to the entries of a captured RealmAny. invoke
 * takes the dictionary handle for the key, wipes it, and then fills it through the map operator
 * with the given update policy and cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.interop.RealmMapPointer
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/**
 * Replaces the content of a RealmAny dictionary property of a managed [Feed].
 */
internal class FeedDictionarySetter3(
    private val obj: RealmObjectReference<Feed>,
    private val key: PropertyKey,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {

    override fun invoke(p1: RealmAny) {
        val ptr: RealmMapPointer = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Emptying the dictionary first means that only the incoming entries remain, for example
        // {a, b} replaced by {c} leaves {c}.
        RealmInterop.realm_dictionary_clear(ptr)
        // This needs value to be a RealmAny holding a dictionary; otherwise the cast or
        // asDictionary throws.
        realmAnyMapOperator(obj.mediator, obj.owner, ptr, false, false).apply { putAll((value as RealmAny).asDictionary(), updatePolicy = updatePolicy, cache = cache) }
    }
}
