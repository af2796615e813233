/*
 * Stores one top-chart feed url; initDatabase numbers these rows 1, 2, and so on.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmObject
import io.github.xilinjia.krdb.types.annotations.PrimaryKey

class PAFeed : RealmObject {
    @PrimaryKey
    var id: Long = 0L

    var feedUrl: String = ""
}
