// Stand-in for the object database io.github.xilinjia.krdb (not served): internal API that the generated setters call. It
// acts on the stored objects themselves, each write going through a write transaction of the object's realm.
package io.github.xilinjia.krdb.internal

import io.github.xilinjia.krdb.Realm
import io.github.xilinjia.krdb.UpdatePolicy
import io.github.xilinjia.krdb.internal.interop.PropertyKey
import io.github.xilinjia.krdb.internal.interop.RealmListPointer
import io.github.xilinjia.krdb.internal.interop.RealmMapPointer
import io.github.xilinjia.krdb.internal.interop.RealmObjectPointer
import io.github.xilinjia.krdb.internal.interop.Schema
import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.types.BaseRealmObject
import io.github.xilinjia.krdb.types.RealmAny
import java.util.Collections
import java.util.IdentityHashMap
import kotlin.reflect.KClass

typealias UnmanagedToManagedObjectCache = MutableMap<BaseRealmObject, BaseRealmObject>
typealias ObjectCache = MutableMap<BaseRealmObject, BaseRealmObject>
interface RealmObjectInternal : BaseRealmObject

/** The schema of a realm: the classes it may store (any, if empty). */
class Mediator(val schema: Set<KClass<out BaseRealmObject>>) {
    fun <T : BaseRealmObject> copyToRealm(realmReference: LiveRealmReference, obj: T, updatePolicy: UpdatePolicy, cache: Map<*, *>): T =
        copyToRealm(this, realmReference, obj, updatePolicy, cache)
}

open class RealmReference(val realm: Realm) {
    fun asValidLiveRealmReference(): LiveRealmReference = realm.reference
}
class LiveRealmReference(realm: Realm) : RealmReference(realm)

/** A stored object [instance] of the realm [owner]. */
class RealmObjectReference<T>(val instance: T, val owner: RealmReference) {
    val mediator: Mediator get() = owner.realm.mediator
    val objectPointer: RealmObjectPointer get() = RealmObjectPointer(this)
    fun checkValid() = check(owner.realm.isStored(instance!!)) { "Object is no longer valid" }

    fun field(key: PropertyKey) = Schema.of(instance!!.javaClass).fields[key.toInt()]
    fun get(key: PropertyKey): Any? = field(key).get(instance)
    fun set(key: PropertyKey, v: Any?) = edit {
        val f = field(key)
        f.set(instance, if (v !is Number) v else when (f.type.kotlin.javaObjectType) {
            Int::class.javaObjectType -> v.toInt(); Long::class.javaObjectType -> v.toLong()
            Float::class.javaObjectType -> v.toFloat(); Double::class.javaObjectType -> v.toDouble(); else -> v
        })
    }
    /**
     * Each property change opens its own write transaction, so setting a stored object's property
     * outside a write succeeds here and bumps version; in Realm Kotlin that throws
     * IllegalStateException.
     */
    fun <R> edit(block: () -> R): R = owner.realm.writeBlocking { checkValid(); block() }

    companion object {
        /** Every stored object, to its reference. */
        val managed: MutableMap<Any, RealmObjectReference<*>> = Collections.synchronizedMap(IdentityHashMap())
    }
}

@Suppress("UNCHECKED_CAST")
@get:JvmName("realmObjectReferenceOf")
val <T : BaseRealmObject> T.realmObjectReference: RealmObjectReference<T>? get() = RealmObjectReference.managed[this] as RealmObjectReference<T>?
fun <T : BaseRealmObject> getRealmObjectReference(obj: T): RealmObjectReference<T>? = obj.realmObjectReference
@JvmName("getRealmObjectReferenceOfReceiver")
fun <T : BaseRealmObject> T.getRealmObjectReference(): RealmObjectReference<T>? = realmObjectReference

/** Stores [obj] in the realm of [realmReference]; an object already stored there is kept, one of another realm refused. */
fun <T : BaseRealmObject> copyToRealm(mediator: Mediator, realmReference: LiveRealmReference, obj: T, updatePolicy: UpdatePolicy, cache: Map<*, *>): T {
    // An unmanaged object is stored itself, cache is ignored and the objects it refers to are not
    // stored with it; Realm Kotlin's copyToRealm stores a managed copy of the object and of the
    // unmanaged objects it links to.
    val ref = obj.realmObjectReference ?: return realmReference.realm.store(obj, updatePolicy)
    require(ref.owner == realmReference) { "Cannot import an object managed by another realm" }
    return obj
}

/** The stored form of a collection element: its content, an unmanaged object being stored first. */
private fun element(e: Any?, owner: RealmReference, updatePolicy: UpdatePolicy, cache: Map<*, *>): Any? =
    (e as RealmAny?)?.content.let { if (it is BaseRealmObject) copyToRealm(owner.realm.mediator, owner.asValidLiveRealmReference(), it, updatePolicy, cache) else it }

class RealmAnyListOperator(val owner: RealmReference, val nativePointer: RealmListPointer) {
    @Suppress("UNCHECKED_CAST")
    fun insertAll(index: Int, elements: Collection<RealmAny?>, updatePolicy: UpdatePolicy, cache: Map<*, *>): Boolean = nativePointer.holder.edit {
        val items = elements.map { element(it, owner, updatePolicy, cache) }
        when (val c = nativePointer.holder.get(nativePointer.propertyKey)) {
            is MutableList<*> -> (c as MutableList<Any?>).addAll(index, items)
            else -> (c as MutableCollection<Any?>).addAll(items)
        }
    }
}

class RealmAnyMapOperator(val owner: RealmReference, val nativePointer: RealmMapPointer) {
    @Suppress("UNCHECKED_CAST")
    fun putAll(from: Map<String, RealmAny?>, updatePolicy: UpdatePolicy, cache: Map<*, *>) = nativePointer.holder.edit {
        (nativePointer.holder.get(nativePointer.propertyKey) as MutableMap<String, Any?>).putAll(from.mapValues { element(it.value, owner, updatePolicy, cache) })
    }
}

fun realmAnyListOperator(mediator: Mediator, owner: RealmReference, nativePointer: io.github.xilinjia.krdb.internal.interop.NativePointer, issueDeleteOnRealmChange: Boolean, issueDeleteOnKeyChange: Boolean) =
    RealmAnyListOperator(owner, nativePointer as RealmListPointer)
fun realmAnyMapOperator(mediator: Mediator, owner: RealmReference, nativePointer: io.github.xilinjia.krdb.internal.interop.NativePointer, issueDeleteOnRealmChange: Boolean, issueDeleteOnKeyChange: Boolean) =
    RealmAnyMapOperator(owner, nativePointer as RealmMapPointer)

object RealmObjectHelper {
    fun setValueTransportByKey(obj: RealmObjectReference<*>, key: PropertyKey, value: realm_value_t) {
        check(!value.freed) { "Transport used after free()" }
        obj.set(key, value.raw)
    }
    fun setObject(obj: RealmObjectReference<*>, key: PropertyKey, value: BaseRealmObject?, updatePolicy: UpdatePolicy, cache: Map<*, *>) =
        obj.set(key, value?.let { copyToRealm(obj.mediator, obj.owner.asValidLiveRealmReference(), it, updatePolicy, cache) })
    fun setObjectByKey(obj: RealmObjectReference<*>, key: PropertyKey, value: BaseRealmObject?, updatePolicy: UpdatePolicy, cache: Map<*, *>) =
        setObject(obj, key, value, updatePolicy, cache)
}
