/*
 * Replaces a dictionary property of a managed Feed with the dictionary in the stored value. The
 * native dictionary comes from realm_set_dictionary for the stored key, is cleared, and is then
 * filled through putAll.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.realmAnyMapOperator
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

@Suppress("ReplaceGetOrSet", "RemoveExplicitTypeArguments", "RedundantSemicolon", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class FeedSpecialInlinedSetValue36(
    private val obj: RealmObjectReference<Feed>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    override operator fun invoke(any: RealmAny): Unit {
        val ptr = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
            RealmInterop.realm_dictionary_clear(ptr)
            // Clearing before putAll means no earlier entry survives unless the stored dictionary
            // holds the same key. The cast throws unless value is a non-null RealmAny.
            realmAnyMapOperator(obj.mediator, obj.owner, ptr, false, false)
                .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
