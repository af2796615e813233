// Stand-in for the object database io.github.xilinjia.krdb (not served): collection factories and the reified query.
package io.github.xilinjia.krdb.ext

import io.github.xilinjia.krdb.TypedRealm
import io.github.xilinjia.krdb.query.RealmQuery
import io.github.xilinjia.krdb.types.*

fun <T> realmListOf(vararg e: T): RealmList<T> = RealmListImpl<T>().apply { addAll(e) }
fun <T> realmSetOf(vararg e: T): RealmSet<T> = RealmSetImpl<T>().apply { addAll(e) }
inline fun <reified T : BaseRealmObject> TypedRealm.query(query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T> =
    query(T::class, query, *args)
