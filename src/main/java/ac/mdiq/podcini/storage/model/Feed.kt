/*
 * Defines the stored feed. Its episodes refer back to it through Episode.feedId, and eraseEpisodes
 * recounts episodesCount and totleDuration from the episodes that remain. deleteFeed removes the
 * feed together with those episodes.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.ext.realmListOf
import io.github.xilinjia.krdb.ext.realmSetOf
import io.github.xilinjia.krdb.types.RealmList
import io.github.xilinjia.krdb.types.RealmObject
import io.github.xilinjia.krdb.types.RealmSet
import io.github.xilinjia.krdb.types.annotations.PrimaryKey

class Feed : RealmObject {
    @PrimaryKey
    var id: Long = 0L

    var title: String? = null
    var downloadUrl: String? = null
    var episodesCount: Int = 0
    /**
     * Holds the sum of the remaining episodes' Int durations, as recomputed by eraseEpisodes.
     */
    var totleDuration: Int = 0
    var liveSearchString: String = ""
    var liveSearchername: String = ""
    var nextPageLink: String = ""
    /**
     * Defaults to 0, the same value as DEFAULT_QUEUE_ID.
     */
    var queueId: Long = 0L
    var tags: RealmSet<String> = realmSetOf()
    var langSet: RealmSet<String> = realmSetOf()

    var autoDownload: Boolean = false
    var autoEnqueue: Boolean = false
    var autoDLSoon: Boolean = false
    var autoDLMaxEpisodes: Int = 3
    /**
     * Holds EpisodeFilter values embedded in this feed.
     */
    var autoDLEQs: RealmList<EpisodeFilter> = realmListOf()
    var enabledSecondDLEQ: Boolean = false
    var countingPlayed: Boolean = true

    var acceptTinyEpisodes: Boolean = true
    var isLocal: Boolean = false
    var keepUpdated: Boolean = true
    var prefStreamOverDownload: Boolean = false
    var useEpisodeImage: Boolean = false
    var useMuxedVideo: Boolean = false
    var useWideLayout: Boolean = false
    /**
     * Nullable, unlike the other Boolean flags of this class.
     */
    var skipSilence: Boolean? = null
    var audioQuality: Int = 0
    var audioType: Int = 0
    var autoDelete: Int = 0
    var endingSkip: Int = 0
    var introSkip: Int = 0
    var sortOrderCode: Int = 0
    var transcriptStartPos: Int = 0
    var videoMode: Int = 0
    var videoQuality: Int = 0
    var volumeAdaption: Int = 0
    var sortValue: Long = 0L
    var playPitch: Float = 1f
    /**
     * LocalMediaPlayer.load plays at 1f while this holds SPEED_USE_GLOBAL and otherwise at this
     * value; for example, 1.5f gives an engine speed of 1.5.
     */
    var playSpeed: Float = CurrentState.SPEED_USE_GLOBAL
    var filterAndOr: String = ""
    var filterString: String = ""
    var password: String = ""
    var prefActionType: String = ""
    var sortInfo: String = ""
    var username: String = ""
    var repeatIntervals: RealmList<Int> = realmListOf()
}
