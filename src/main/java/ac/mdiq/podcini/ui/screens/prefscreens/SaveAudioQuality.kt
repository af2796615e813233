/*
 * Stores the picked audio quality in the app prefs and must be called from a coroutine.
 */
package ac.mdiq.podcini.ui.screens.prefscreens

import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.AppPrefs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

suspend fun saveAudioQuality(appPrefs: State<AppPrefs>, audioQuality: MutableState<*>) {
    val prefs = playbackScreenAppPrefs(appPrefs)
    // Saves the code of what audioQualityOf returns, not the state object itself.
    upsert(prefs) { it.audioQuality = audioQualityOf(audioQuality).code }
}
