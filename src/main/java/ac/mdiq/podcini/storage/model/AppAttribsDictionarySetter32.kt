/*
 * Replaces a dictionary property of a managed object with the dictionary held in value, as a
 * callback that takes a RealmAny. invoke gets the property's native dictionary pointer, empties
 * it, then writes every entry through a RealmAny map operator that receives updatePolicy and
 * cache.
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

class AppAttribsDictionarySetter32(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) :
    Function1<RealmAny, Unit>
{
    public override fun invoke(v: RealmAny): Unit {
        val pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Emptying first makes this a replacement, not a merge: an existing {a:1} given a value of
        // {b:2} ends as {b:2}.
        RealmInterop.realm_dictionary_clear(pointer)
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
