package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TodosProperty : MutablePropertyReference1Impl(Episode::class.java, "todos", "getTodos()Lio/github/xilinjia/krdb/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Episode).todos
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Episode).todos = value as RealmList<Todo>?
    }
}
