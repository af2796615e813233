// Stand-in for the object database io.github.xilinjia.krdb (not served): model and collection types.
package io.github.xilinjia.krdb.types

import kotlin.reflect.KClass

interface BaseRealmObject
interface RealmObject : BaseRealmObject
interface EmbeddedRealmObject : BaseRealmObject

interface RealmList<E> : MutableList<E>
interface RealmSet<E> : MutableSet<E>
class RealmListImpl<E> : ArrayList<E>(), RealmList<E>
class RealmSetImpl<E> : LinkedHashSet<E>(), RealmSet<E>

/** A value of any stored kind: a plain value, an object, a collection (elements read as RealmAny) or a map. */
class RealmAny(val content: Any?) {
    fun asList(): RealmList<RealmAny?> = RealmListImpl<RealmAny?>().apply { (content as Collection<*>).mapTo(this, ::anyOf) }
    fun asDictionary(): Map<String, RealmAny?> = (content as Map<*, *>).entries.associate { it.key as String to anyOf(it.value) }
    @Suppress("UNCHECKED_CAST")
    fun <T : BaseRealmObject> asRealmObject(clazz: KClass<T> = BaseRealmObject::class as KClass<T>): T? = clazz.java.cast(content)
}

private fun anyOf(v: Any?) = if (v == null || v is RealmAny) v as RealmAny? else RealmAny(v)
