/*
 * Suspends while handing the current AppPrefs snapshot to upsert, whose block sets
 * skipKeepsEpisode to the given flag.
 */
package ac.mdiq.podcini.ui.screens.prefscreens

import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.AppPrefs
import androidx.compose.runtime.State

internal suspend fun updateSkipKeepsEpisode(appPrefs: State<AppPrefs>, enabled: Boolean) {
    val prefs = appPrefs.value
    upsert(prefs) { it.skipKeepsEpisode = enabled }
}
