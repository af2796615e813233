/*
 * Writes the given flag into the current queue's launchAutoEQDlWhenEmpty setting, saving the queue
 * through upsert.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.PlayQueue

import androidx.compose.runtime.State

suspend fun updateLaunchAutoEqDlWhenEmpty(
    curQueue: State<PlayQueue>,
    v: Boolean
) {
    upsert(curQueue.value) { it.launchAutoEQDlWhenEmpty = v }
}
