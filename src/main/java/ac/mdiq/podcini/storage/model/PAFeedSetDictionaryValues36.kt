/*
 * Overwrites a Feed dictionary property with the entries of the captured RealmAny dictionary. The
 * native dictionary found by key is emptied first, then filled by putAll through the map operator,
 * so the outcome is a full replacement rather than a merge of old and new keys.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class PAFeedSetDictionaryValues36(val obj: RealmObjectReference<Feed>, val key: Long, val value: Any, val updatePolicy: UpdatePolicy?, val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    override operator fun invoke(realmAny: RealmAny) {
      // value must be a RealmAny holding a dictionary and updatePolicy must be non-null, or the
      // cast or !! throws once the map has already been cleared.
      realmAnyMapOperator(
          obj.mediator,
          obj.owner,
          RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key)).also({ realm_dictionary ->
            RealmInterop.realm_dictionary_clear(realm_dictionary)
          }),
          false,
          false
      ).putAll((value as RealmAny?)!!.asDictionary(), updatePolicy!!, cache)
    }
  }
