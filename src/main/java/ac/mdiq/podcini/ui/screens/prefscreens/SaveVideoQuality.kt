/*
 * Stores the picked video quality in the app prefs and must be called from a coroutine.
 */
package ac.mdiq.podcini.ui.screens.prefscreens

import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.AppPrefs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

suspend fun saveVideoQuality(appPrefs: State<AppPrefs>, videoQuality: MutableState<*>) {
    val prefs = playbackScreenAppPrefs(appPrefs)
    // Saves the code of what videoQualityOf returns, not the state object itself.
    upsert(prefs) { it.videoQuality = videoQualityOf(videoQuality).code }
}
