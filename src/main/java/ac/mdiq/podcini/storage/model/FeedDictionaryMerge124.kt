/*
 * Replaces the dictionary held in one property of a managed object with the entries of the
 * captured value. The property is looked up by key as a native map, emptied, wrapped in a RealmAny
 * map operator, and then filled with every entry of the new dictionary using the given update
 * policy and object cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.interop.RealmMapPointer
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class FeedDictionaryMerge124(private val obj: RealmObjectReference<BaseRealmObject>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: Map<*, BaseRealmObject?>) : Function1<RealmAny, Unit> {
    override fun invoke(p1: RealmAny) {
        val dictionaryPointer: RealmMapPointer = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clearing first makes this a full replacement: without it, keys missing from the new
        // dictionary would keep their old values.
        RealmInterop.realm_dictionary_clear(dictionaryPointer)
        val dictionaryAccessor = realmAnyMapOperator(obj.mediator, obj.owner, dictionaryPointer, false, false)
        // value must be a RealmAny that holds a dictionary; any other type fails at the cast with
        // ClassCastException.
        dictionaryAccessor.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
