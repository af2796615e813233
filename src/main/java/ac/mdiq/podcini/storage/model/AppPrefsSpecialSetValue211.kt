/*
 * Replaces the AppPrefs list property chosen by key with the list inside the stored value. The p1
 * argument is never read.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class AppPrefsSpecialSetValue211(private val obj: RealmObjectReference<AppPrefs>,
                      private val key: Long,
                      private val value: Any?,
                      private val updatePolicy: UpdatePolicy,
                      private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Any {
    override fun invoke(p1: RealmAny): Any {
        // The native list is cleared before the operator is built on it, so inserting at index 0
        // fills an empty list in source order. A value that is not a RealmAny fails the cast only
        // after that clear.
        return RealmInterop.realm_set_list(this.obj.objectPointer, PropertyKey(this.key))
            .also { RealmInterop.realm_list_clear(it) }
            .let { realmAnyListOperator(this.obj.mediator, this.obj.owner, it, false, false) }
            .insertAll(0, (this.value as RealmAny).asList(), this.updatePolicy, this.cache)
    }
}
