/*
 * Overwrites a list property on a managed Feed with the elements of the captured RealmAny list:
 * the native list is emptied, then insertAll adds every element from index 0, so the order of the
 * source list is kept and old elements are gone.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class PAFeedSetListValues35(val obj: RealmObjectReference<Feed>, val key: Long, val value: Any, val updatePolicy: UpdatePolicy?, val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Any> {
    override operator fun invoke(realmAny: RealmAny): Any {
      // Returns insertAll's result; value must be a RealmAny list and updatePolicy non-null, or
      // the call throws after the list is cleared.
      return realmAnyListOperator(
          obj.mediator,
          obj.owner,
          RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key)).also({ realm_list ->
            RealmInterop.realm_list_clear(realm_list)
          }),
          false,
          false
      ).insertAll(0, (value as RealmAny?)!!.asList(), updatePolicy!!, cache)
    }
  }
