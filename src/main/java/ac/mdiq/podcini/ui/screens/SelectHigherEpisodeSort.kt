/*
 * Toggles a range selection toward the end of an episode sort group, anchored at the first
 * selected entry, then updates the all-or-none and higher flags and persists the states.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.SubscriptionsPrefs
import ac.mdiq.podcini.storage.specs.EpisodeFilter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun selectHigherEpisodeSort(
    episodeStateSort: List<MutableState<Boolean>>,
    item: EpisodeFilter.EpisodesFilterGroup,
    higherSelected: MutableState<Boolean>,
    allOrNone: MutableState<Boolean>,
    vm: LibraryVM,
    subPrefs: State<SubscriptionsPrefs>,
    feedList: State<List<Feed>>
) {
    val firstSelected = episodeStateSort.indexOfFirst { it.value }
    // With nothing selected it returns early, so the higher flag is not flipped and nothing is
    // persisted.
    if (firstSelected < 0) return
    // Either keep only the first selected entry, or select everything from it to the end of the group
    if (isHigherSelected(higherSelected)) {
        for (i in firstSelected..<item.properties.size) {
            episodeStateSort[i].value = false
        }
        episodeStateSort[firstSelected].value = true
    } else {
        for (i in firstSelected..<item.properties.size) {
            episodeStateSort[i].value = true
        }
    }
    val selectedCount = episodeStateSort.count { it.value }
    setAllOrNone(allOrNone, selectedCount == 0 || selectedCount == episodeStateSort.size)
    // Flipping the flag after the branch makes each call alternate: [F,T,F,T] becomes [F,T,T,T],
    // then [F,T,F,F] on the next call.
    setHigherSelected(higherSelected, !isHigherSelected(higherSelected))
    persistStateSort(episodeStateSort, vm, subPrefs, feedList)
}
