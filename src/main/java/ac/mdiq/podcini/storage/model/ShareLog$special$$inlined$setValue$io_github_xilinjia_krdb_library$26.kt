/*
 * Stores an object-typed value into one ShareLog property. The captured reference, key, update
 * policy and cache are reused on every invoke, and each call unwraps the incoming RealmAny and
 * passes it to RealmObjectHelper.setObject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.RealmObjectHelper
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.UnmanagedToManagedObjectCache
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny

public class `ShareLog$special$$inlined$setValue$io_github_xilinjia_krdb_library$26`(
    private val obj: RealmObjectReference<ShareLog>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Unit {
    // Imports the referenced object into the realm if needed and links it to the property
    override fun invoke(value: RealmAny) {
        // A new PropertyKey is built from the Long key each time. The payload is extracted as
        // BaseRealmObject, so the concrete model class does not matter here.
        RealmObjectHelper.setObject(obj, PropertyKey(key), value.asRealmObject(BaseRealmObject::class), updatePolicy, cache)
    }
}
