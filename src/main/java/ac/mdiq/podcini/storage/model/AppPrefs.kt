/*
 * Holds the preferences row that initDatabase stores when none exists. Its initializers are the
 * values a fresh install starts with, and appPrefsFlow emits an unstored instance with these same
 * values until that write happens.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.ext.realmSetOf
import io.github.xilinjia.krdb.types.RealmObject
import io.github.xilinjia.krdb.types.RealmSet
import io.github.xilinjia.krdb.types.annotations.PrimaryKey

/**
 * The single row of application preferences (id 0).
 */
class AppPrefs : RealmObject {
    /**
     * Stays 0: initDatabase and singletonFlow look this row up only by "id == 0", so a row with
     * any other id is never read.
     */
    @PrimaryKey
    var id: Long = 0L

    var OPMLBackup: Boolean = true
    var OPMLFeedsToRestore: Int = 0
    var autoDelete: Boolean = false
    var autoDeleteLocal: Boolean = false
    /**
     * Starts at 12; nothing in this file sets a unit.
     */
    var autoUpdateInterval: Int = 12
    var checkAvailableSpace: Boolean = true
    var customFolderUnavailable: Boolean = false
    var customMediaUri: String = ""
    var deleteRemovesFromQueue: Boolean = false
    var disableRingToneOnMusic: Boolean = false
    var enableAutoDl: Boolean = false
    var enqueueDownloaded: Boolean = true
    var episodeCacheSize: Int = 20
    var episodeCleanup: String = ""
    /**
     * This, skipforwardSpeed and speedforwardSpeed all start at 0f rather than at a normal speed
     * of 1f.
     */
    var fallbackSpeed: Float = 0f
    var favoriteKeepsEpisode: Boolean = true
    var fetchmediaSizes: Boolean = false
    var lowQualityOnMobile: Boolean = false
    /**
     * Starts empty, so no type is listed until one is added.
     */
    var mobileUpdateTypes: RealmSet<String> = realmSetOf()
    var pauseOnHeadsetDisconnect: Boolean = true
    var playbackSpeedArray: String = ""
    var removeFromQueueMarkPlayed: Boolean = true
    var ringToneName: String = ""
    var ringToneUriString: String = ""
    var showLogLevel: Int = 0
    var skipKeepsEpisode: Boolean = true
    var skipforwardSpeed: Float = 0f
    var speedforwardSpeed: Float = 0f
    var streamOverDownload: Boolean = false
    var unpauseOnBluetoothReconnect: Boolean = false
    var unpauseOnHeadsetReconnect: Boolean = true
    var useAdaptiveProgressUpdate: Boolean = true
    var useRingTone: Boolean = false

    var audioQuality: Int = 0
    var videoQuality: Int = 0
    var videoPlaybackMode: Int = 0
    var hardwareForwardButton: String = ""
    var hardwarePreviousButton: String = ""
}
