/*
 * Holds the Compose-observable UI state for the player screen of the theatre at index playerId.
 * start launches four coroutines in viewModelScope, and each one follows mPlayerFlow through
 * flatMapLatest, so a swap of player instance switches collection to the new player's flow, and a
 * null player yields a default value. Between them they write forceVideo, episodeFeed,
 * curPlaybackSpeed and showPlayButton. stop cancels the jobs, and onCleared calls it.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.playback.theatres
import ac.mdiq.podcini.storage.database.appPrefsFlow
import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.specs.VolumeAdaptionSetting
import ac.mdiq.podcini.utils.LogLevel
import ac.mdiq.podcini.utils.timeIt

import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

private const val TAG: String = "AudioPlayerScreen"
class AVPlayerVM(val playerId: Int) : ViewModel() {
    private var curIdJob: Job? = null
    private var curStateJob: Job? = null
    private var curSpeedJob: Job? = null
    private var videoJob: Job? = null

    /**
     * Seeded synchronously from the current player's current media, so the feed is known before
     * start runs; it is null when there is no player or media.
     */
    var episodeFeed: Feed? by mutableStateOf(theatres[playerId].mPlayerFlow.value?.curMediaFlow?.value?.feed)

    var showActionBar by mutableStateOf(true)

    private val curPlaybackSpeedState = mutableFloatStateOf(1f)
    internal var curPlaybackSpeed: Float
        get() = curPlaybackSpeedState.floatValue
        set(speed) {
            curPlaybackSpeedState.floatValue = speed
        }

    var forceVideo by mutableStateOf(false)

    var volumeAdaption by mutableStateOf(VolumeAdaptionSetting.OFF)

    var showPlayButton by mutableStateOf(true)

    public override fun onCleared() {
        // Elvis binds tighter than <=, so missing prefs fall back to the Info code before the
        // comparison with Debug.
        if (appPrefsFlow?.value?.showLogLevel ?: LogLevel.Info.code <= LogLevel.Debug.code) Log.d(TAG, "VM onCleared")
        stop()
    }

    fun start() {
        timeIt("AudioPlayerScreen start of init vm " + playerId)

        // When there is no player, forceVideo is driven to false.
        videoJob = viewModelScope.launch {
            theatres[playerId].mPlayerFlow
                .flatMapLatest { it?.playingVideoFlow ?: flowOf(false) }
                .collect { forceVideo = it
                    if (appPrefsFlow?.value?.showLogLevel ?: LogLevel.Info.code <= LogLevel.Debug.code) Log.d(TAG, "playerId: $playerId forceVideo=$it")
                }
        }

        // Compares items only by media id, so a re-emission of the same episode does not reset the
        // state below; a change from one episode to another does.
        curIdJob = viewModelScope.launch {
            theatres[playerId].mPlayerFlow
                .flatMapLatest { player ->
                    player?.let { p -> p.curMediaFlow.map { p to it } } ?: flowOf(null)
                }
                .distinctUntilChanged { old, new -> old?.second?.id == new?.second?.id }
                .collect { pair ->
                    val player = pair?.first
                    val item = pair?.second

                    episodeFeed = item?.feed
                    // Resets the per-episode state. Speed takes the player's current value, or 1f
                    // with no player. videoJob sets forceVideo again on the next playingVideoFlow
                    // emission.
                    volumeAdaption = VolumeAdaptionSetting.OFF
                    curPlaybackSpeed = player?.curPlayerSpeedFlow?.value ?: 1f
                    forceVideo = false
                }
        }

        curStateJob = viewModelScope.launch {
            theatres[playerId].mPlayerFlow
                .flatMapLatest { it?.playWhenReadyFlow ?: flowOf(false) }
                .collect { playing ->
                    showPlayButton = !playing
                    if (appPrefsFlow?.value?.showLogLevel ?: LogLevel.Info.code <= LogLevel.Debug.code) Log.d(TAG, "playerId: $playerId playing=$playing showPlayButton=$showPlayButton")
                }

        }

        // Also writes curPlaybackSpeed, alongside the episode reset; distinctUntilChanged skips
        // repeated equal speeds.
        curSpeedJob = viewModelScope.launch {
            theatres[playerId].mPlayerFlow
                .flatMapLatest { it?.curPlayerSpeedFlow ?: flowOf(1f) }
                .distinctUntilChanged()
                .collect {
                    curPlaybackSpeed = it
                    if (appPrefsFlow?.value?.showLogLevel ?: LogLevel.Info.code <= LogLevel.Debug.code) Log.d(TAG, "curPlaybackSpeed changed playerId: $playerId curPlaybackSpeed $curPlaybackSpeed")
                }
        }

        timeIt("AudioPlayerScreen end of vm init")
    }

    fun stop() {
        // Each job is set to null after cancel, so a later start begins with fresh references.
        videoJob?.cancel()
        videoJob = null
        curIdJob?.cancel()
        curIdJob = null
        curStateJob?.cancel()
        curStateJob = null
        curSpeedJob?.cancel()
        curSpeedJob = null
    }
}
