/*
 * Replaces a dictionary field of a managed Realm object, picked by column key, with the RealmAny
 * dictionary held in value.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class `Feed$special$$inlined$setValue$io_github_xilinjia_krdb_library$104`(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>): (RealmAny) -> Unit {
  override fun invoke(any: RealmAny) {
    val cinteropTypedPointer = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
            // Clearing first makes this a full replacement, so keys absent from value do not
            // survive.
            RealmInterop.realm_dictionary_clear(cinteropTypedPointer)
            // value must hold a RealmAny dictionary, else the cast throws; putAll imports
            // unmanaged entries under updatePolicy, reusing cache.
            return realmAnyMapOperator(obj.mediator, obj.owner, cinteropTypedPointer, false, false).putAll((value as RealmAny).asDictionary() as Map<String, RealmAny?>, updatePolicy, cache)
  }
}
