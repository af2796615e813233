/*
 * Replaces a dictionary property of an Episode with the entries of a RealmAny dictionary. invoke
 * looks up the native dictionary for the property key, empties it, then copies each entry in
 * through a RealmAny map operator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.RealmAny

public class
`Episode$special$$inlined$setValue$io_github_xilinjia_krdb_library$132`(
  private val reference: RealmObjectReference<Episode>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: UnmanagedToManagedObjectCache
) : kotlin.jvm.functions.Function1<RealmAny, kotlin.Unit> {
  public override fun invoke(it: RealmAny): kotlin.Unit {
    val dictionary =
        io.github.xilinjia.krdb.internal.interop.RealmInterop.realm_set_dictionary(reference.objectPointer, PropertyKey(key))
    // Clearing first makes this a replacement, so keys missing from the new dictionary do not
    // survive.
    RealmInterop.realm_dictionary_clear(dictionary)
    val operator = realmAnyMapOperator(reference.mediator, reference.owner, dictionary, false, false)
    // value must be a RealmAny; null or any other type makes the cast throw.
    operator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
