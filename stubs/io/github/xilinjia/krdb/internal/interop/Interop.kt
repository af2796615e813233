// Stand-in for the object database io.github.xilinjia.krdb (not served): "native" handles of the stand-in. Pointers name a
// stored object or one of its collection properties; a property key is the index of a property in its class's Schema.
package io.github.xilinjia.krdb.internal.interop

import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.types.RealmListImpl
import io.github.xilinjia.krdb.types.RealmSetImpl
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

typealias PropertyKey = Long
fun PropertyKey(key: Long): PropertyKey = key

/** The stored properties (fields) of a model class, by name order. */
class Schema private constructor(c: Class<*>) {
    val fields: List<Field> = generateSequence(c) { it.superclass }.flatMap { it.declaredFields.asSequence() }
        .filter { !Modifier.isStatic(it.modifiers) && '$' !in it.name }.sortedBy { it.name }.onEach { it.isAccessible = true }.toList()
    val primaryKey: Field? = fields.firstOrNull { it.isAnnotationPresent(io.github.xilinjia.krdb.types.annotations.PrimaryKey::class.java) }
    fun field(name: String) = fields.firstOrNull { it.name == name } ?: throw IllegalArgumentException("No property $name")

    companion object {
        private val all = ConcurrentHashMap<Class<*>, Schema>()
        fun of(c: Class<*>): Schema = all.getOrPut(c) { Schema(c) }
    }
}

interface NativePointer
class RealmObjectPointer(val holder: RealmObjectReference<*>) : NativePointer
class RealmListPointer(val holder: RealmObjectReference<*>, val propertyKey: PropertyKey) : NativePointer
class RealmMapPointer(val holder: RealmObjectReference<*>, val propertyKey: PropertyKey) : NativePointer

object RealmInterop {
    /** Makes the property hold a collection (a new one if it held null) and returns its handle. */
    fun realm_set_list(obj: RealmObjectPointer, key: PropertyKey): RealmListPointer {
        if (obj.holder.get(key) == null) obj.holder.set(key, if (obj.holder.field(key).type.isAssignableFrom(RealmSetImpl::class.java)) RealmSetImpl<Any?>() else RealmListImpl<Any?>())
        return RealmListPointer(obj.holder, key)
    }
    fun realm_list_clear(list: NativePointer) = (list as RealmListPointer).let { p -> p.holder.edit { (p.holder.get(p.propertyKey) as MutableCollection<*>).clear() } }
    fun realm_set_dictionary(obj: RealmObjectPointer, key: PropertyKey): RealmMapPointer {
        if (obj.holder.get(key) == null) obj.holder.set(key, LinkedHashMap<String, Any?>())
        return RealmMapPointer(obj.holder, key)
    }
    fun realm_dictionary_clear(map: NativePointer) = (map as RealmMapPointer).let { p -> p.holder.edit { (p.holder.get(p.propertyKey) as MutableMap<*, *>).clear() } }
}

/** A value in transport form; it stays valid until the allocator that made it is freed. */
open class realm_value_t(val raw: Any?) {
    var freed = false
}

class RealmValue(val value: realm_value_t) : realm_value_t(value.raw)

class JvmMemTrackingAllocator {
    val allocations = ArrayList<realm_value_t>()
    fun realmObjectTransport(ref: RealmObjectReference<*>?): RealmValue = RealmValue(realm_value_t(ref?.instance)).also { allocations += it }
    fun free() { allocations.forEach { it.freed = true }; allocations.clear() }
}
