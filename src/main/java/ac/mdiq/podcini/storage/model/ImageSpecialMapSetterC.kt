/*
 * Calling this function object overwrites the dictionary at key on obj with the entries of the
 * captured value. That value must be a RealmAny dictionary, otherwise the cast throws, and the
 * invoke argument is ignored.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class ImageSpecialMapSetterC(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(it: RealmAny) {
        // Replaces the stored dictionary with the entries of the given RealmAny dictionary
        val dictionary = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // The dictionary is emptied so putAll leaves only value's entries. For example, {a: 1, b:
        // 2} replaced by {b: 5} gives {b: 5}.
        RealmInterop.realm_dictionary_clear(dictionary)
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            dictionary,
            false,
            false
        ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
