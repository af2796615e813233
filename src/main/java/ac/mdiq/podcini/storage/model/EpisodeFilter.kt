package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.EmbeddedRealmObject

/**
 * Stored form of an episode filter (an element of Feed.autoDLEQs).
 */
class EpisodeFilter : EmbeddedRealmObject
