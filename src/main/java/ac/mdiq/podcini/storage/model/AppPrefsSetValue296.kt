/*
 * Replaces a dictionary property of a managed object, chosen by numeric key, with the entries held
 * by the constructor's value, without returning anything.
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

class AppPrefsSetValue296(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(any: RealmAny) {
        val mapPointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key)) // override any existing value
        RealmInterop.realm_dictionary_clear(mapPointer) // clear to remove any existing value
        // putAll writes into the freshly cleared map, so no earlier key remains; a value that is
        // not a RealmAny throws ClassCastException after the clear, and updatePolicy and cache
        // shape how object values are imported.
        realmAnyMapOperator(obj.mediator, obj.owner, mapPointer, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
