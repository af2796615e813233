/*
 * Allows this file to call library declarations marked internal. The body clears a dictionary
 * property found by key and refills it from the dictionary in the constructor's value through a
 * RealmAny map operator, using the given update policy and cache.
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

class AppPrefsSetValue176(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: Map<*, *>): (RealmAny) -> Unit {
    /**
     * The cache arrives as Map<*, *> and is cast without a check to a mutable object-to-object
     * map, so a map of other types is not caught here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(any: RealmAny) {
        val nativePtr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        RealmInterop.realm_dictionary_clear(nativePtr)
        val operator = realmAnyMapOperator(obj.mediator, obj.owner, nativePtr, false, false)
        // value must be a RealmAny, or the cast throws ClassCastException.
        operator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache as MutableMap<BaseRealmObject, BaseRealmObject>)
    }
}
