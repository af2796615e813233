/*
 * Replaces a dictionary property of a managed object with the dictionary inside the captured
 * value. It first obtains and clears the native dictionary, then copies every entry in through a
 * RealmAny map operator, using the captured update policy and cache. A value that is not a
 * RealmAny fails the cast and throws.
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

class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$100`(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    override fun invoke(p1: RealmAny) {
        val realmFieldPtr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first makes the write a full replacement, so keys missing from the new
        // dictionary do not survive.
        RealmInterop.realm_dictionary_clear(realmFieldPtr)
        // putAll passes updatePolicy and cache, so unmanaged objects stored among the entries are
        // imported as they are written.
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            realmFieldPtr,
            false,
            false
        ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
