// The krdb members used here are internal to the library; they are normally reached through its inline setValue.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny
import kotlin.Unit

/**
 * Replaces the whole dictionary property at the column key with the entries of the captured value,
 * which must be a RealmAny holding a dictionary.
 */
class `AppPrefs$special$$inlined$setValue$io_github_xilinjia_krdb_library$204`(
    private val obj: RealmObjectReference<AppPrefs>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    /**
     * The mapValue argument is not read; the new entries come from the value field.
     */
    override fun invoke(mapValue: RealmAny) {
        val pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a full replacement, so with {a, b} stored and {b, c} given,
        // only {b, c} remain.
        RealmInterop.realm_dictionary_clear(
            pointer
        )
        // The cast throws ClassCastException if value is not a RealmAny; updatePolicy and cache
        // are passed on to putAll.
        realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false).putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache
        )
    }
}
