/*
 * Writes the given flag into the current queue's autoDownloadEpisodes setting and persists the
 * queue through upsert.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.PlayQueue

import androidx.compose.runtime.State

suspend fun updateAutoDownloadEpisodes(
    curQueue: State<PlayQueue>,
    v: Boolean
) {
    upsert(curQueue.value) { it.autoDownloadEpisodes = v }
}
