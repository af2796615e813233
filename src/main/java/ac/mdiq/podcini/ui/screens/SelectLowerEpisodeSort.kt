/*
 * Toggles a range selection from the start of the episode sort list up to its last selected entry,
 * then updates the all-or-none and lower flags and persists the states.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.SubscriptionsPrefs
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun selectLowerEpisodeSort(
    episodeStateSort: List<MutableState<Boolean>>,
    lowerSelected: MutableState<Boolean>,
    allOrNone: MutableState<Boolean>,
    vm: LibraryVM,
    subPrefs: State<SubscriptionsPrefs>,
    feedList: State<List<Feed>>
) {
    val lastSelected = episodeStateSort.indexOfLast { it.value }
    // When no entry is selected it returns early, leaving the lower flag untouched and persisting
    // nothing.
    if (lastSelected < 0) return
    // Either select everything up to the last selected entry, or keep only that entry selected
    if (!isLowerSelected(lowerSelected)) for (i in 0..lastSelected) {
        episodeStateSort[i].value = true
    } else {
        for (i in 0..lastSelected) {
            episodeStateSort[i].value = false
        }
        episodeStateSort[lastSelected].value = true
    }
    val selectedCount = episodeStateSort.count { it.value }
    setAllOrNone(allOrNone, selectedCount == 0 || selectedCount == episodeStateSort.size)
    setLowerSelected(lowerSelected, !isLowerSelected(lowerSelected))
    persistStateSort(episodeStateSort, vm, subPrefs, feedList)
}
