/*
 * Defines the stored episode, which points to its feed by feedId rather than by an object link;
 * the feed getter queries the database on each read. Deleting an episode through deleteFeed or
 * eraseEpisodes also removes its QueueEntry rows. LocalMediaPlayer plays fileUrl when it is set
 * and falls back to downloadUrl. The two setters change a value and its timestamp together, so
 * going through them keeps playStateSetTime and ratingTime in step with the values they stamp.
 */
package ac.mdiq.podcini.storage.model

import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.specs.EpisodeState
import ac.mdiq.podcini.storage.specs.Rating
import io.github.xilinjia.krdb.ext.realmListOf
import io.github.xilinjia.krdb.ext.realmSetOf
import io.github.xilinjia.krdb.types.RealmList
import io.github.xilinjia.krdb.types.RealmObject
import io.github.xilinjia.krdb.types.RealmSet
import io.github.xilinjia.krdb.types.annotations.Index
import io.github.xilinjia.krdb.types.annotations.PrimaryKey

/**
 * The collections written through star-projected property references (captionCues, images,
 * clips, marks, related, tags) are declared star-projected; transcriptMetas as out Any?.
 */
class Episode : RealmObject {
    /**
     * QueueEntry.episodeId and SubscriptionLog rows refer to episodes by this key.
     */
    @PrimaryKey
    var id: Long = 0L

    /**
     * Indexed because deleteFeed and eraseEpisodes select episodes with "feedId == $0"; a null
     * value matches no feed.
     */
    @Index
    var feedId: Long? = null
    var title: String? = null
    var identifier: String? = null
    var description: String? = null
    var shortDescription: String? = null
    var link: String = ""
    /**
     * Never null; it is the fallback source in LocalMediaPlayer.load when fileUrl is null.
     */
    var downloadUrl: String = ""
    /**
     * When set, load plays this value in preference to downloadUrl.
     */
    var fileUrl: String? = null
    var mimeType: String? = null
    var feedType: String = ""
    var parentTitle: String = ""
    var parentURL: String = ""
    var paymentLink: String = ""
    var origFeedTitle: String? = null
    var origFeeddownloadUrl: String? = null
    var origFeedlink: String? = null
    var podcastIndexChapterUrl: String? = null
    var transcript: String? = null
    var comment: String? = ""
    var aiContent: Boolean? = null
    var hasEmbeddedPicture: Boolean? = null

    var pubDate: Long = 0L
    var size: Long = 0L
    /**
     * eraseEpisodes sums this into Feed.totleDuration; for example, remaining durations of 300 and
     * 600 give 900.
     */
    var duration: Int = 0
    var position: Int = 0
    /**
     * Defaults to -1, as transcriptIndex does, unlike the other counters here, which default to 0.
     */
    var startPosition: Int = -1
    var playedDuration: Int = 0
    var playedDurationWhenStarted: Int = 0
    var trackNumber: Int = 0
    var likeCount: Int = 0
    var viewCount: Int = 0
    var transcriptIndex: Int = -1
    var transcriptStartPos: Int = 0
    var playState: Int = EpisodeState.UNSPECIFIED.code
    var playStateSetTime: Long = 0L
    /**
     * Starts at the UNRATED code; eraseEpisodes copies it into SubscriptionLog.rating.
     */
    var rating: Int = Rating.UNRATED.code
    var ratingTime: Long = 0L
    var commentTime: Long = 0L
    var downloadTime: Long = 0L
    var lastPlayedTime: Long = 0L
    var playbackCompletionTime: Long = 0L
    var repeatInterval: Long = 0L
    var repeatTime: Long = 0L
    var startTime: Long = 0L
    var timeSpent: Long = 0L
    var timeSpentOnStart: Long = 0L
    var chaptersLoaded: Boolean = false
    var forceVideo: Boolean = false
    var hasSetRepeat: Boolean = false
    var isAutoDownloadEnabled: Boolean = true

    var chapters: RealmList<Chapter>? = null
    var todos: RealmList<Todo>? = null
    var captionCues: RealmList<*> = realmListOf<Any?>()
    var images: RealmList<*> = realmListOf<Image>()
    /** out Any? rather than *, so that realmListOf() with no type argument can be assigned. */
    var transcriptMetas: RealmList<out Any?> = realmListOf()
    var clips: RealmSet<*> = realmSetOf<String>()
    var marks: RealmSet<*> = realmSetOf<Long>()
    var related: RealmSet<*> = realmSetOf<Long>()
    var tags: RealmSet<*> = realmSetOf<String>()

    /** The stored feed with id feedId, if any. */
    val feed: Feed?
        get() = feedId?.let { realm.query(Feed::class, "id == $0", it).first().find() }

    /** Sets playState and stamps playStateSetTime. */
    fun setPlayStateProperty(code: Int) {
        playState = code
        playStateSetTime = System.currentTimeMillis()
    }

    /** Sets rating and stamps ratingTime. */
    fun setRatingProperty(code: Int) {
        rating = code
        ratingTime = System.currentTimeMillis()
    }
}
