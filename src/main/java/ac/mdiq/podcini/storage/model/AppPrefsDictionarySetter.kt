// Library-internal API is called directly
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$180`(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    override fun invoke(realmAny: RealmAny) {
        // Reset dictionary to avoid merging with existing values
        val dictionaryPtr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(this.key))
        // Clearing first makes the stored map end up equal to value: a stored {a, b} with a value
        // of {b, c} becomes {b, c}, not the union {a, b, c}.
        RealmInterop.realm_dictionary_clear(dictionaryPtr)

        // Wraps the raw dictionary pointer in a RealmAny map operator bound to this object's
        // mediator and owner, so that putAll can convert and store each entry.
        val new = realmAnyMapOperator(obj.mediator, obj.owner, dictionaryPtr, false, false)
        // value must be a RealmAny that holds a dictionary, or the cast or asDictionary throws
        // after the clear above has already run; updatePolicy and cache are handed on to putAll
        // unchanged.
        new.putAll((this.value as RealmAny).asDictionary(), this.updatePolicy, this.cache)
    }
}
