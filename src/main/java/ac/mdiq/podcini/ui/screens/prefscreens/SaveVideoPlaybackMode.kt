/*
 * Stores the chosen video playback mode in the app prefs and must be called from a coroutine.
 */
package ac.mdiq.podcini.ui.screens.prefscreens

import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.AppPrefs
import ac.mdiq.podcini.storage.specs.VideoMode

import androidx.compose.runtime.State

suspend fun saveVideoPlaybackMode(appPrefs: State<AppPrefs>, mode: VideoMode) {
    val prefs = playbackScreenAppPrefs(appPrefs)
    // The mode is saved by its code, not by its name or ordinal.
    upsert(prefs) { it.videoPlaybackMode = mode.code }
}
