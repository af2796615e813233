/*
 * Records an erased episode: eraseEpisodes stores its title, its rating, the given comment, and
 * the time in cancelDate.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmObject
import io.github.xilinjia.krdb.types.annotations.PrimaryKey

class SubscriptionLog : RealmObject {
    @PrimaryKey
    var id: Long = 0L

    var cancelDate: Long = 0L
    var comment: String = ""
    var description: String = ""
    var rating: Int = 0
}
