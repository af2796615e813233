/*
 * Replaces the contents of a dictionary property of a Feed object with the entries of a captured
 * RealmAny value, and is used as a function object. The argument given to invoke is never read, so
 * the write always uses the constructor's value, policy and cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class FeedSpecialSetValue152(
    private val obj: RealmObjectReference<Feed>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, RealmObjectReference<out BaseRealmObject?>>
) : (RealmAny)->Unit {
    override fun invoke(it: RealmAny) {
        val _objPtr = obj.objectPointer
        val _keyInner: Long = key
        // The stored dictionary is cleared and refilled with the entries of the new value
        val _ptr = RealmInterop.realm_set_dictionary(_objPtr, PropertyKey(_keyInner))
        RealmInterop.realm_dictionary_clear(_ptr)
        val _dictionary = realmAnyMapOperator(obj.mediator, obj.owner, _ptr, false, false)
        // A null or non-RealmAny value fails at this cast after the old entries have already been
        // cleared.
        _dictionary.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
