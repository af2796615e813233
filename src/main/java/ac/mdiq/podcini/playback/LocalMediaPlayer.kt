package ac.mdiq.podcini.playback

import ac.mdiq.podcini.storage.model.CurrentState
import ac.mdiq.podcini.storage.model.Episode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Plays an episode on the device's media engine and publishes what it holds as flows.
 */
class LocalMediaPlayer(private val engine: MediaEngine = MediaEngine()) {
    private val curMedia = MutableStateFlow<Episode?>(null)
    val curMediaFlow: StateFlow<Episode?> = curMedia.asStateFlow()

    private val playingVideo = MutableStateFlow(false)
    val playingVideoFlow: StateFlow<Boolean> = playingVideo.asStateFlow()

    private val playWhenReady = MutableStateFlow(false)
    val playWhenReadyFlow: StateFlow<Boolean> = playWhenReady.asStateFlow()

    private val curPlayerSpeed = MutableStateFlow(1f)
    val curPlayerSpeedFlow: StateFlow<Float> = curPlayerSpeed.asStateFlow()

    init {
        engine.listener = {
            playingVideo.value = engine.hasVideo
            playWhenReady.value = engine.playWhenReady
            curPlayerSpeed.value = engine.speed
        }
    }

    /**
     * Makes episode the current media (its downloaded file if any, else its download url), at its
     * feed's speed (normal speed when that is SPEED_USE_GLOBAL), and starts it when play. A pending
     * forcePlaybackReset resets the engine first.
     */
    fun load(episode: Episode, play: Boolean) {
        if (forcePlaybackReset) {
            engine.reset()
            forcePlaybackReset = false
        }
        engine.setMedia(episode.fileUrl ?: episode.downloadUrl, episode.mimeType)
        val feedSpeed = episode.feed?.playSpeed ?: CurrentState.SPEED_USE_GLOBAL
        engine.setSpeed(if (feedSpeed != CurrentState.SPEED_USE_GLOBAL) feedSpeed else 1f)
        curMedia.value = episode
        if (play) engine.play()
    }

    fun play() = engine.play()

    fun pause() = engine.pause()

    fun setSpeed(speed: Float) = engine.setSpeed(speed)
}
