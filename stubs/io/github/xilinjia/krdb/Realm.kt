// Stand-in for the object database io.github.xilinjia.krdb (not served): in-memory store of the model instances themselves,
// changed in write transactions; every write bumps `version`, which query flows follow.
package io.github.xilinjia.krdb

import io.github.xilinjia.krdb.internal.LiveRealmReference
import io.github.xilinjia.krdb.internal.Mediator
import io.github.xilinjia.krdb.internal.RealmObjectReference
import io.github.xilinjia.krdb.internal.copyToRealm
import io.github.xilinjia.krdb.internal.interop.Schema
import io.github.xilinjia.krdb.query.RealmQuery
import io.github.xilinjia.krdb.query.RealmQueryImpl
import io.github.xilinjia.krdb.query.Rql
import io.github.xilinjia.krdb.types.BaseRealmObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KClass

enum class UpdatePolicy { ERROR, ALL }

interface TypedRealm {
    fun <T : BaseRealmObject> query(clazz: KClass<T>, query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T>
}

interface MutableRealm : TypedRealm {
    fun <T : BaseRealmObject> copyToRealm(obj: T, updatePolicy: UpdatePolicy = UpdatePolicy.ERROR): T
    fun <T : BaseRealmObject> findLatest(obj: T): T?
    fun delete(obj: BaseRealmObject)
}

class Realm private constructor(val mediator: Mediator) : TypedRealm {
    companion object {
        fun open(vararg schema: KClass<out BaseRealmObject>): Realm = Realm(Mediator(schema.toSet()))
    }

    val reference = LiveRealmReference(this)
    val version = MutableStateFlow(0L)
    private val rows = LinkedHashMap<KClass<*>, MutableList<BaseRealmObject>>()
    private var depth = 0

    private val tx = object : MutableRealm, TypedRealm by this {
        // Returns obj itself, now stored; Realm Kotlin returns a new managed copy and leaves the
        // argument unmanaged.
        override fun <T : BaseRealmObject> copyToRealm(obj: T, updatePolicy: UpdatePolicy) =
            copyToRealm(mediator, reference, obj, updatePolicy, emptyMap<Any, Any>())
        override fun <T : BaseRealmObject> findLatest(obj: T): T? = obj.takeIf { isStored(it) }
        override fun delete(obj: BaseRealmObject) {
            require(rows[obj::class]?.removeIf { it === obj } == true) { "Not an object of this realm" }
            RealmObjectReference.managed.remove(obj)
        }
    }

    /**
     * Nested writes bump version once, at the outermost; a block that throws keeps its changes,
     * whereas Realm Kotlin cancels the transaction.
     */
    fun <R> writeBlocking(block: MutableRealm.() -> R): R = synchronized(this) {
        depth++
        try { tx.block() } finally { if (--depth == 0) version.value++ }
    }

    /**
     * Runs on the caller's thread without suspending, unlike Realm Kotlin's write, which runs on
     * its write dispatcher.
     */
    suspend fun <R> write(block: MutableRealm.() -> R): R = writeBlocking(block)

    override fun <T : BaseRealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> =
        RealmQueryImpl(this, clazz, listOf(Rql.parse(query, args)))

    fun isStored(obj: Any): Boolean = synchronized(this) { rows[obj::class]?.any { it === obj } == true }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> rows(clazz: KClass<T>): List<T> = synchronized(this) { rows[clazz].orEmpty().toList() as List<T> }

    /** Stores [obj] itself, replacing (ALL) or refusing (ERROR) a stored object with the same primary key. */
    fun <T : BaseRealmObject> store(obj: T, updatePolicy: UpdatePolicy): T = writeBlocking {
        require(mediator.schema.isEmpty() || obj::class in mediator.schema) { "${obj::class} is not in the schema" }
        val list = rows.getOrPut(obj::class) { ArrayList() }
        val pk = Schema.of(obj.javaClass).primaryKey
        val i = if (pk == null) -1 else list.indexOfFirst { pk.get(it) == pk.get(obj) }
        if (i < 0) list += obj
        else {
            require(updatePolicy == UpdatePolicy.ALL) { "An object with primary key ${pk!!.get(obj)} already exists" }
            RealmObjectReference.managed.remove(list[i])
            list[i] = obj
        }
        RealmObjectReference.managed[obj] = RealmObjectReference(obj, reference)
        obj
    }
}
