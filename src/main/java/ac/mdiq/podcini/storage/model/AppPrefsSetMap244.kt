/*
 * Overwrites a dictionary property on a managed object with the entries of a RealmAny dictionary,
 * as a function object. Suppressing the visibility errors lets it use internal members such as
 * RealmInterop and realmAnyMapOperator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmAnyMapOperator
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class AppPrefsSetMap244(
    private val obj: RealmObjectReference<out BaseRealmObject>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
): Function1<RealmAny, Unit> {
    override fun invoke(it: RealmAny) {
        val nativePointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(this.key))
        // The clear is what turns putAll into a replacement; without it, keys missing from the new
        // dictionary would be kept.
        RealmInterop.realm_dictionary_clear(nativePointer)
        val dictOperator: RealmAnyMapOperator = realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            nativePointer,
            issueDeleteOnRealmChange = false,
            issueDeleteOnKeyChange = false
        )
        // If value is not a RealmAny, the cast throws ClassCastException. putAll's result is not
        // used, so invoke returns Unit.
        dictOperator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)

    }
}
