/*
 * Replaces a dictionary property of a managed object with the dictionary held in a RealmAny given
 * at construction. The native dictionary at the key is set, cleared, then refilled through putAll.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

/**
 * The invoke argument is not read. value must be a non-null RealmAny holding a dictionary, or the
 * cast throws. Clearing first drops old keys that value lacks, so the entries are not merged.
 */
internal class RealmAnyMapSetter24(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : Function1<RealmAny, Unit> { override fun invoke(it: RealmAny) { val p = RealmInterop.realm_set_dictionary(obj.objectPointer, key); RealmInterop.realm_dictionary_clear(p); realmAnyMapOperator(obj.mediator, obj.owner, p, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache); } }
