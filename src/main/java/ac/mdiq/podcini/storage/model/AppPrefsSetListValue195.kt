/*
 * Replaces the list stored under one property key of a managed object with the elements of the
 * held RealmAny value, clearing the old elements first.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.realmAnyListOperator
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.interop.RealmInterop
import io.github.xilinjia.krdb.types.RealmAny

@Suppress("UNCHECKED_CAST")
class AppPrefsSetListValue195(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>): (RealmAny) -> Any {
    override fun invoke(it: RealmAny): Any {
        val nativePointer = RealmInterop.realm_set_list(obj.objectPointer, key)
        RealmInterop.realm_list_clear(nativePointer)
        val operator = realmAnyListOperator(obj.mediator, obj.owner, nativePointer, false, false)
        // Casting value to RealmAny throws ClassCastException for any other type, so callers must
        // pass a RealmAny that holds a list.
        return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
