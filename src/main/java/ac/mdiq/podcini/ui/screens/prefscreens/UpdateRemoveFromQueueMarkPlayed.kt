/*
 * Suspends while handing the current AppPrefs snapshot to upsert, whose block sets
 * removeFromQueueMarkPlayed to the given enabled flag.
 */
package ac.mdiq.podcini.ui.screens.prefscreens

import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.AppPrefs
import androidx.compose.runtime.State

internal suspend fun updateRemoveFromQueueMarkPlayed(appPrefs: State<AppPrefs>, enabled: Boolean) {
    val prefs = appPrefs.value
    upsert(prefs) { it.removeFromQueueMarkPlayed = enabled }
}
