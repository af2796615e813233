/*
 * Replaces a dictionary field of a managed object with the entries of the RealmAny dictionary
 * supplied at construction. invoke opens the dictionary by column key and empties it. It then
 * copies every entry through a RealmAny map operator, using the update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.RealmAny

public class FeedSetValueLambda100(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val value: Any,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<Any, Any>,
) : (RealmAny) -> Unit {
  public override fun invoke(value: RealmAny) {
    val dictionaryRef =
        RealmInterop.realm_set_dictionary(obj.objectPointer,
        key)
    // Clearing first means that keys missing from the new dictionary don't survive the
    // replacement.
    RealmInterop.realm_dictionary_clear(dictionaryRef)
    realmAnyMapOperator(obj.mediator,
        obj.owner, dictionaryRef, false, false).putAll((this.value as
        RealmAny).asDictionary(), updatePolicy, cache)
  }
}
