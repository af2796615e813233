package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.EmbeddedRealmObject

/**
 * An episode put in a queue's bin.
 */
class BinEntry : EmbeddedRealmObject {
    var episodeId: Long = 0L
}
