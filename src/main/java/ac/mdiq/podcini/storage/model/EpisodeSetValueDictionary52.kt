/*
 * Replaces a RealmAny dictionary property of a managed Episode with the entries held in the
 * constructor's value. The property at key is reset to a native dictionary, emptied, and then
 * refilled through a RealmAny map operator.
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

public class EpisodeSetValueDictionary52(
    private val obj: RealmObjectReference<Episode>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override public fun invoke(p1: RealmAny) {
        val newDictionary = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        RealmInterop.realm_dictionary_clear(newDictionary)
        val mapOperator = realmAnyMapOperator(obj.mediator, obj.owner, newDictionary, false, false)
        // value must be a RealmAny that holds a dictionary, or the cast fails before anything is
        // inserted. updatePolicy and cache go with every entry into putAll.
        mapOperator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
