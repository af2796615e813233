/*
 * Empties the dictionary-valued property under key on obj and refills it with every entry of the
 * dictionary held in value. The native dictionary pointer is cleared before it is wrapped in a map
 * operator, so putAll leaves only value's entries and does not merge with older ones.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.NativePointer
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/**
 * Replaces the dictionary stored under [key] with the dictionary held by [value].
 */
public class AppPrefsSpecialSetValue156(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    public override fun invoke(it: RealmAny): Unit {
        val dictPtr: NativePointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))

        // Value is cast only after this clear, so a value that does not hold a RealmAny dictionary
        // still leaves the property empty.
        RealmInterop.realm_dictionary_clear(dictPtr)
        val dict = realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            dictPtr,
            false,
            false,
        )

        dict.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }

}
