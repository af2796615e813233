/*
 * Rewrites one dictionary property of a managed object: the native dictionary for the key is
 * fetched, emptied, and refilled through a RealmAny map operator from the value given at
 * construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.RealmAny

/**
 * Replaces the dictionary stored under [key] of [obj] with the entries of [value].
 */
class FeedDictionarySetter8 internal constructor(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {
    override fun invoke(any: RealmAny) {
        val pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a replacement: stored {a:1, b:2} with value {a:3} ends as
        // {a:3}, whereas putAll alone would keep b.
        RealmInterop.realm_dictionary_clear(pointer)
        val dictionaryOperator = realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
        // A null or non-RealmAny value fails this cast after the clear has already run.
        dictionaryOperator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
