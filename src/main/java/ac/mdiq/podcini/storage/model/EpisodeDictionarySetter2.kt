/*
 * Replaces a dictionary property of a managed Episode, picked by the raw property key, with the
 * entries held in value when invoked.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class EpisodeDictionarySetter2(private val obj: RealmObjectReference<Episode>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: Map<Any, RealmObjectReference<out BaseRealmObject>?>) : Function1<RealmAny, Unit> {
    override fun invoke(input: RealmAny) {
        val dictionary: io.github.xilinjia.krdb.internal.interop.NativePointer = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clearing first makes the result exactly value's entries rather than a merge: a stored
        // {a:1, b:2} with value {b:3} ends as {b:3}.
        RealmInterop.realm_dictionary_clear(dictionary)
        // value must be a RealmAny holding a dictionary; updatePolicy and cache are handed
        // straight to putAll.
        realmAnyMapOperator(obj.mediator, obj.owner, dictionary, issueDeleteOnRealmChange = false, issueDeleteOnKeyChange = false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
