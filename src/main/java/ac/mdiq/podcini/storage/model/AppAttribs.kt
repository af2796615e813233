/*
 * Holds the attributes row that initDatabase creates when it is absent and that appAttribsFlow
 * reads.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.ext.realmListOf
import io.github.xilinjia.krdb.types.RealmList
import io.github.xilinjia.krdb.types.RealmObject
import io.github.xilinjia.krdb.types.annotations.PrimaryKey

/**
 * The single row of application attributes (id 0).
 */
class AppAttribs : RealmObject {
    @PrimaryKey
    var id: Long = 0L

    var timetable: RealmList<Timer> = realmListOf()
    var langsPreferred: RealmList<String> = realmListOf()
}
