/*
 * Empties the list-valued property under key on obj and refills it from the list held in value, so
 * that afterwards the property holds exactly that list. The native list pointer is fetched,
 * cleared, wrapped in a list operator and filled by one insertAll.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.NativePointer
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/**
 * Replaces the list stored under [key] with the list held by [value].
 */
public class AppPrefsSpecialSetValue15(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    public override fun invoke(it: RealmAny): Any {
        val dictPtr: NativePointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))

        // Clearing runs before value is cast below, so a value that does not hold a RealmAny list
        // still leaves the property emptied.
        RealmInterop.realm_list_clear(dictPtr)
        val dict = realmAnyListOperator(
            obj.mediator,
            obj.owner,
            dictPtr,
            false,
            false,
        )

        // Inserting at index 0 into the cleared list keeps value's order. For example, [a, b] is
        // stored as [a, b] whatever the property held before.
        return dict.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }

}
