/*
 * Replaces a list property of a managed object with the list held in a RealmAny given at
 * construction. The native list at the key is set, cleared, then refilled.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/**
 * The invoke argument is not read. value must be a non-null RealmAny holding a list, or the cast
 * throws. Clearing first leaves exactly value's elements, inserted from index 0.
 */
internal class RealmAnyListSetter19(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Any?> { override fun invoke(it: RealmAny) = run { val p = RealmInterop.realm_set_list(obj.objectPointer, key); RealmInterop.realm_list_clear(p); realmAnyListOperator(obj.mediator, obj.owner, p, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache); } }
