/*
 * Suspending save of the adaptive-progress-update flag: the prefs from playbackScreenAppPrefs go
 * to upsert, whose block sets the flag.
 */
package ac.mdiq.podcini.ui.screens.prefscreens

import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.AppPrefs

import androidx.compose.runtime.State

suspend fun saveUseAdaptiveProgressUpdate(appPrefs: State<AppPrefs>, enabled: Boolean) {
    val prefs = playbackScreenAppPrefs(appPrefs)
    upsert(prefs) { it.useAdaptiveProgressUpdate = enabled }
}
