// Stand-in for the object database io.github.xilinjia.krdb (not served): queries over the stored objects. The query
// language is parsed (Rql) and evaluated on the objects' properties, read by reflection.
package io.github.xilinjia.krdb.query

import io.github.xilinjia.krdb.Realm
import io.github.xilinjia.krdb.internal.interop.Schema
import io.github.xilinjia.krdb.notifications.ResultsChange
import io.github.xilinjia.krdb.notifications.SingleQueryChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.reflect.KClass

interface RealmResults<T> : List<T>
class RealmResultsImpl<T>(list: List<T>) : ArrayList<T>(list), RealmResults<T>

interface RealmQuery<T> {
    fun query(query: String, vararg args: Any?): RealmQuery<T>
    fun find(): RealmResults<T>
    fun first(): RealmSingleQuery<T>
    fun asFlow(): Flow<ResultsChange<T>>
}

interface RealmSingleQuery<T> {
    fun find(): T?
    fun asFlow(): Flow<SingleQueryChange<T>>
}

class RealmQueryImpl<T : Any>(val realm: Realm, val clazz: KClass<T>, val parts: List<Rql>) : RealmQuery<T> {
    override fun query(query: String, vararg args: Any?): RealmQuery<T> = RealmQueryImpl(realm, clazz, parts + Rql.parse(query, args))
    override fun find(): RealmResults<T> = RealmResultsImpl(parts.fold(realm.rows(clazz)) { rows, q -> q.apply(rows) })
    override fun first(): RealmSingleQuery<T> = object : RealmSingleQuery<T> {
        override fun find(): T? = this@RealmQueryImpl.find().firstOrNull()
        override fun asFlow() = realm.version.map { SingleQueryChange(find()) }
    }
    /**
     * Each database version re-runs the whole query and emits the full list, with no indices of
     * inserted, deleted or changed rows, unlike the library's change events.
     */
    override fun asFlow(): Flow<ResultsChange<T>> = realm.version.map { ResultsChange(find()) }
}

/** One parsed query string: a predicate, then SORT. */
class Rql(val predicate: (Any) -> Boolean, val sorts: List<Pair<String, Boolean>>) {
    fun <T : Any> apply(rows: List<T>): List<T> {
        var r = rows.filter(predicate)
        for ((prop, asc) in sorts.reversed()) r = r.sortedWith { a, b -> compare(prop(a, prop), prop(b, prop)).let { if (asc) it else -it } }
        return r
    }

    companion object {
        /**
         * The pattern has no token for <, <= or >=, so a query using them fails here with
         * IllegalArgumentException, while the real query language accepts these comparisons.
         */
        private val TOKEN = Regex("""\$\d+|'[^']*'|-?\d+(?:\.\d+)?|\w+|\[c]|[=!]=|[>(),]""")

        fun parse(query: String, args: Array<out Any?>): Rql = Parser(tokenize(query), args).run()

        private fun tokenize(s: String): List<String> {
            val out = ArrayList<String>()
            var i = 0
            while (i < s.length) {
                if (s[i].isWhitespace()) { i++; continue }
                val m = TOKEN.matchAt(s, i) ?: throw IllegalArgumentException("Bad query at $i: $s")
                out += m.value
                i = m.range.last + 1
            }
            return out
        }

        fun prop(obj: Any, name: String): Any? = Schema.of(obj.javaClass).field(name).get(obj)

        @Suppress("UNCHECKED_CAST")
        fun compare(a: Any?, b: Any?): Int = when {
            a == null || b == null -> (a != null).compareTo(b != null)
            a is Number && b is Number -> if (a is Double || a is Float || b is Double || b is Float) a.toDouble().compareTo(b.toDouble()) else a.toLong().compareTo(b.toLong())
            else -> (a as Comparable<Any>).compareTo(b)
        }

        fun eq(a: Any?, b: Any?) = if (a is Number && b is Number) compare(a, b) == 0 else a == b
    }

    private class Parser(val t: List<String>, val args: Array<out Any?>) {
        var i = 0
        fun peek(k: String) = t.getOrNull(i).equals(k, ignoreCase = true)
        fun eat(k: String) = peek(k).also { if (it) i++ }
        fun expect(k: String) { if (!eat(k)) throw IllegalArgumentException("Expected $k at token $i in $t") }

        fun run(): Rql {
            val pred = if (i == t.size || peek("SORT")) { _: Any -> true } else or()
            val sorts = ArrayList<Pair<String, Boolean>>()
            while (i < t.size) when {
                // Only SORT may follow the predicate in this stub; DISTINCT(...) and LIMIT(n),
                // which the real query language accepts there, throw IllegalArgumentException.
                eat("SORT") -> { expect("("); do { val p = t[i++]; val desc = eat("DESC"); if (!desc) eat("ASC"); sorts += p to !desc } while (eat(",")); expect(")") }
                else -> throw IllegalArgumentException("Unexpected ${t[i]} in $t")
            }
            return Rql(pred, sorts)
        }

        fun or(): (Any) -> Boolean { val l = and(); return if (eat("OR")) { val r = or(); { o -> l(o) || r(o) } } else l }
        fun and(): (Any) -> Boolean { val l = unary(); return if (eat("AND")) { val r = and(); { o -> l(o) && r(o) } } else l }
        fun unary(): (Any) -> Boolean = when {
            eat("(") -> or().also { expect(")") }
            eat("TRUEPREDICATE") -> { _ -> true }
            else -> comparison()
        }

        fun comparison(): (Any) -> Boolean {
            val l = operand()
            val op = t[i++].uppercase()
            val c = eat("[c]")
            val r = operand()
            fun s(v: Any?) = if (c) v?.toString()?.lowercase() else v?.toString()
            return { o ->
                val a = l(o); val b = r(o)
                // Only ==, !=, >, IN and CONTAINS are evaluated; any other operator, such as
                // BEGINSWITH, ENDSWITH or LIKE, throws here instead of being supported.
                when (op) {
                    "==" -> if (c) s(a) == s(b) else eq(a, b)
                    "!=" -> !(if (c) s(a) == s(b) else eq(a, b))
                    ">" -> a != null && b != null && compare(a, b) > 0
                    "IN" -> (b as Iterable<*>).any { if (c) s(a) == s(it) else eq(a, it) }
                    "CONTAINS" -> if (a is Iterable<*>) a.any { eq(it, b) } else s(b)?.let { s(a)?.contains(it) } == true
                    else -> throw IllegalArgumentException("Unknown operator $op")
                }
            }
        }

        fun operand(): (Any) -> Any? {
            val k = t[i++]
            val v: Any? = when {
                k.startsWith("$") -> args[k.substring(1).toInt()]
                k.startsWith("'") -> k.substring(1, k.length - 1)
                k[0].isDigit() || k[0] == '-' -> k.toLongOrNull() ?: k.toDouble()
                k.equals("nil", true) -> null
                else -> return { o -> prop(o, k) }
            }
            return { _ -> v }
        }
    }
}
