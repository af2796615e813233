package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.EmbeddedRealmObject

/**
 * An entry of AppAttribs.timetable; equal when id is equal, so a copy removes the stored entry.
 */
class Timer : EmbeddedRealmObject {
    var id: Long = 0L

    override fun equals(other: Any?): Boolean = other is Timer && other.id == id
    override fun hashCode(): Int = id.hashCode()
}
