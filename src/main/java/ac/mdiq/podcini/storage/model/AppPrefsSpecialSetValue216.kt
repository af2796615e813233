/*
 * Overwrites the AppPrefs dictionary property chosen by key with the entries of the stored value.
 * The invoke argument is unused.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class AppPrefsSpecialSetValue216(private val obj: RealmObjectReference<AppPrefs>,
                      private val key: Long,
                      private val value: Any?,
                      private val updatePolicy: UpdatePolicy,
                      private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
    override fun invoke(p1: RealmAny) {
        // The dictionary is emptied before putAll, so keys missing from the new value do not
        // survive. The cast to RealmAny happens after that clear.
        RealmInterop.realm_set_dictionary(this.obj.objectPointer, PropertyKey(this.key))
            .also { RealmInterop.realm_dictionary_clear(it) }
            .let { realmAnyMapOperator(this.obj.mediator, this.obj.owner, it, false, false) }
            .putAll((this.value as RealmAny).asDictionary(), this.updatePolicy, this.cache)
    }
}
