/*
 * Overwrites a list field on a managed SubscriptionLog with the elements of the stored value. The
 * field's list is fetched by key and cleared, then the elements are inserted at index 0. The
 * result of insertAll is returned.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class SubscriptionLogSetValue23(
    private val obj: RealmObjectReference<SubscriptionLog>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject?>,
) :(RealmAny) -> Any {
        override fun invoke(list: RealmAny): Any {
            val listPointer = RealmInterop.realm_set_list(obj.objectPointer, key)
            // The clear is what turns insertion into replacement: if the field held [p, q] and the
            // value lists [r], the field ends as [r].
            RealmInterop.realm_list_clear(listPointer)
            return realmAnyListOperator(obj.mediator, obj.owner, listPointer, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
        }
    }
