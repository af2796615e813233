/*
 * Writes deleteRemovesFromQueue through upsert, mutating the AppPrefs instance that the given
 * Compose State currently holds.
 */
package ac.mdiq.podcini.ui.screens.prefscreens

import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.AppPrefs
import androidx.compose.runtime.State

suspend fun setDeleteRemovesFromQueue(appPrefsDelegate: State<AppPrefs>, enabled: Boolean) {
    upsert(appPrefsDelegate.value) { it.deleteRemovesFromQueue = enabled }
}
