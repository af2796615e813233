/*
 * Replaces the dictionary stored in an AppPrefs field with the entries of the RealmAny given to
 * the constructor. invoke sets a dictionary at key and clears it, then copies every entry in with
 * putAll through a RealmAny map operator.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class AppPrefsSetValue96(private val obj: RealmObjectReference<AppPrefs>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {

    public override operator fun invoke(value: RealmAny) {
        val itemsRefPtr = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clearing before putAll means keys absent from the new dictionary do not survive from the
        // old one.
        RealmInterop.realm_dictionary_clear(itemsRefPtr)
        // The invoke argument is ignored; the entries come from the constructor's value, cast to
        // RealmAny, which must hold a dictionary.
        realmAnyMapOperator(mediator = obj.mediator, owner = obj.owner, nativePointer = itemsRefPtr, issueDeleteOnRealmChange = false, issueDeleteOnKeyChange = false).putAll(from = (this.value as RealmAny).asDictionary(), updatePolicy = updatePolicy, cache = cache)
    }
}
