/*
 * Replaces a list property of an Episode with the elements of a RealmAny list. invoke looks up the
 * native list for the property key, clears it, and inserts the new elements from index 0 through a
 * RealmAny list operator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.RealmAny

public class `Episode$special$$inlined$setValue$io_github_xilinjia_krdb_library$135`(
  private val reference: RealmObjectReference<Episode>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: UnmanagedToManagedObjectCache
) : kotlin.jvm.functions.Function1<RealmAny, Any?> {
  public override fun invoke(it: RealmAny): Any? {
    val list =
        io.github.xilinjia.krdb.internal.interop.RealmInterop.realm_set_list(reference.objectPointer, PropertyKey(key))
    // Without this clear, inserting at index 0 would place the new elements ahead of the old ones.
    RealmInterop.realm_list_clear(list)
    val operator = realmAnyListOperator(reference.mediator, reference.owner, list, false, false)
    // value must be a RealmAny, or the cast throws; the result of insertAll is returned to the
    // caller.
    return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
  }
}
