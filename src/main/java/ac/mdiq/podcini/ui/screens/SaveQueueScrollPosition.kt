/*
 * Saves the current list scroll point on the current queue so it can be stored with it.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.PlayQueue

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

suspend fun saveQueueScrollPosition(
    curQueue: State<PlayQueue>,
    lazyListState: LazyListState
) {
    // Only the first visible item's index is kept, not the pixel offset within that item.
    upsert(curQueue.value) { it.scrollPosition = lazyListState.firstVisibleItemIndex }
}
