/*
 * Replaces a dictionary property of a database object with the entries held in value, using
 * internal library interop calls that the file-level suppression makes reachable.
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

class `Episode$special$$inlined$setValue$io_github_xilinjia_krdb_library$24`(private val obj: RealmObjectReference<BaseRealmObject>, private val key: PropertyKey, private val value: kotlin.Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
    override fun invoke(it: RealmAny) {
        with(obj) {
            val nativePtr = RealmInterop.realm_set_dictionary(objectPointer, key)
            // Clearing first makes this a replacement, not a merge: stored {x:1, y:2} with value
            // {y:3} ends as {y:3}, where putAll alone would leave x behind.
            RealmInterop.realm_dictionary_clear(nativePtr)
            realmAnyMapOperator(mediator, owner, nativePtr, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
        }
    }
}
