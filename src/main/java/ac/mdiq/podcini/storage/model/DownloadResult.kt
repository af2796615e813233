/*
 * Stores the outcome of one download, keyed by id: which file it was for, when it completed,
 * whether it succeeded, and why.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmObject
import io.github.xilinjia.krdb.types.annotations.PrimaryKey

class DownloadResult : RealmObject {
    @PrimaryKey
    var id: Long = 0L

    var feedfileId: Long = 0L
    var feedfileType: Int = 0
    var completionTime: Long = 0L
    var reasonCode: Int = 0
    var isSuccessful: Boolean = false
    var title: String = ""
    var reasonDetailed: String = ""
}
