/*
 * Replaces a dictionary property of a managed Feed with the entries of the stored RealmAny. It
 * fetches the native dictionary for the property key, clears it, and then puts every new entry
 * using the given update policy and copy cache.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class FeedMapSetter40(private val obj: RealmObjectReference<Feed>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) :
    (RealmAny) -> Unit {
  override fun invoke(it: RealmAny) {
    val nativePointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    // Without clearing, putAll would only overwrite matching keys, and old keys missing from the
    // new map would survive.
    RealmInterop.realm_dictionary_clear(nativePointer)

    // Add all values to the cleared dictionary
    val dictionaryOperator = realmAnyMapOperator(mediator = obj.mediator, owner = obj.owner, nativePointer = nativePointer, issueDeleteOnRealmChange = false, issueDeleteOnKeyChange = false)
    // A null value fails this cast with an exception after the dictionary has already been
    // emptied.
    dictionaryOperator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
