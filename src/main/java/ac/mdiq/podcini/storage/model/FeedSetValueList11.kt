/*
 * Replaces a list field of a managed Realm object, picked by column key, with the RealmAny list
 * held in value.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class `Feed$special$$inlined$setValue$io_github_xilinjia_krdb_library$11`(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>): (RealmAny) -> Any {
  override fun invoke(any: RealmAny): Any {
    val cinteropTypedPointer = RealmInterop.realm_set_list(obj.objectPointer, key)
            // Clearing, then inserting at index 0, leaves the source in its order: old [a, b, c]
            // with source [x] gives [x].
            RealmInterop.realm_list_clear(cinteropTypedPointer)
            // The cast throws unless value holds a RealmAny list; the result of insertAll is
            // returned to the caller.
            return realmAnyListOperator(obj.mediator, obj.owner, cinteropTypedPointer, false, false).insertAll(0, (value as RealmAny).asList() as List<RealmAny?>, updatePolicy, cache)
  }
}
