package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.ext.realmSetOf
import io.github.xilinjia.krdb.types.RealmObject
import io.github.xilinjia.krdb.types.RealmSet
import io.github.xilinjia.krdb.types.annotations.PrimaryKey

/**
 * The single row of the library's preferences (id 0). ratingCodeSet holds Rating codes as strings.
 */
class SubscriptionsPrefs : RealmObject {
    @PrimaryKey
    var id: Long = 0L

    var ratingCodeSet: RealmSet<String> = realmSetOf()
    var playStateCodeSet: RealmSet<String> = realmSetOf()
    var downlaodedSortIndex: Int = -1
    var commentedSortIndex: Int = -1
    var feedsFiltered: Int = 0
    var feedsSorted: Int = 0
    var showArchived: Boolean = false
}
