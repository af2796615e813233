/*
 * Suspends while handing the current AppPrefs snapshot to upsert, whose block sets
 * hardwarePreviousButton from the selected option.
 */
package ac.mdiq.podcini.ui.screens.prefscreens

import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.AppPrefs
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

internal suspend fun updateHardwarePreviousButton(appPrefs: State<AppPrefs>, tempPRSelectedOption: MutableIntState) {
    val prefs = appPrefs.value
    // The int option is saved as its decimal string, so option 2 becomes "2".
    upsert(prefs) { it.hardwarePreviousButton = tempPRSelectedOption.intValue.toString() }
}
