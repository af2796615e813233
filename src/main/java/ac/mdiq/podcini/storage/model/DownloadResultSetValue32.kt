/*
 * Replaces the contents of one property with a dictionary. The property is set to a dictionary
 * collection, emptied, then refilled with every entry of the RealmAny dictionary held in value,
 * using the given update policy and cache for object values.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

class DownloadResultSetValue32(internal val obj: RealmObjectReference<*>, internal val key: Long, internal val value: Any?, internal val updatePolicy: UpdatePolicy, internal val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
        override fun invoke(item: RealmAny) {
            val dictionary = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
            RealmInterop.realm_dictionary_clear(dictionary)
            val operator = realmAnyMapOperator(obj.mediator, obj.owner, dictionary, false, false)
            // value must be a RealmAny here, or the cast throws ClassCastException.
            operator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
        }
    }
